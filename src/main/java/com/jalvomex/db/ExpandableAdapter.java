package com.jalvomex.db;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * SimpleAdapter over a screen's own row list, where a level-1 chapter row opens and closes its
 * level-2 section rows. The rows are inserted into and removed from that same list, so the screen
 * finds each row by its click position.
 */
public class ExpandableAdapter extends SimpleAdapter {
	private static final String KEY_LEVEL = "KEY_LEVEL";
	private static final String KEY_EXPANDED = "KEY_EXPANDED";

	private final List<Map<String, Object>> items;

	public ExpandableAdapter(Context context, List<Map<String, Object>> items, int resource,
			String[] from, int[] to) {
		super(context, items, resource, from, to);
		this.items = items;
	}

	/** Puts the sections right after the row at position and marks that row expanded. */
	public void expand(List<Map<String, Object>> sections, int position) {
		items.addAll(position + 1, sections);
		items.get(position).put(KEY_EXPANDED, true);
		notifyDataSetChanged();
	}

	/** Takes out the level-2 rows that follow position and marks that row collapsed. */
	public void collapse(int position) {
		while (position + 1 < items.size()
				&& Integer.valueOf(2).equals(items.get(position + 1).get(KEY_LEVEL))) {
			items.remove(position + 1);
		}
		items.get(position).put(KEY_EXPANDED, false);
		notifyDataSetChanged();
	}

	/** A row without an icon shows the image view empty. */
	@Override
	public void setViewImage(ImageView v, String value) {
		if (value.length() == 0) {
			v.setImageDrawable(null);
		} else {
			super.setViewImage(v, value);
		}
	}
}
