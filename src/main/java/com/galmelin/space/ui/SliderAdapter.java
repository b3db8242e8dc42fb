/*
 * Builds the onboarding pager's pages from two string resources, which are read once in the
 * constructor. The ViewPager asks getCount for the number of pages. For each page it needs, it
 * calls instantiateItem, which inflates the page, fills it and attaches it, and it calls
 * destroyItem to detach a page again. The descriptions array must be at least as long as the
 * headings array, or instantiateItem fails for the last pages.
 */
package com.galmelin.space.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.galmelin.space.R;

/**
 * Pages of the onboarding pager: one page for each heading in the slide_headings array, with the
 * line of text at the same index of slide_descriptions.
 */
public class SliderAdapter extends PagerAdapter {
    Context context;
    String[] headings;
    String[] descriptions;

    public SliderAdapter(Context context) {
        this.context = context;
        // Both arrays are copied here once, so the adapter never sees later changes to the
        // resources.
        headings = context.getResources().getStringArray(R.array.slide_headings);
        descriptions = context.getResources().getStringArray(R.array.slide_descriptions);
    }

    @Override
    public int getCount() {
        // Only the headings decide the page count; extra descriptions are never shown.
        return headings.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key that instantiateItem returns is the page view itself, so identity is the match.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Passing the container without attaching it gives the page its layout params; the
        // explicit addView below then attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.slide_layout, container, false);
        ((TextView) view.findViewById(R.id.slide_heading)).setText(headings[position]);
        ((TextView) view.findViewById(R.id.slide_desc)).setText(descriptions[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the inflated view as the key.
        container.removeView((View) object);
    }
}
