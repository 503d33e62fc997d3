package com.ixrafen.LEDWifiIxraFen.View;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The sixteen colours of a custom mode, as a 4 x 4 grid of cells. Tapping a cell opens a colour
 * picker for it (Color16Cell), which stores the colour, paints the cell and notifies
 * changeListener. Colour 0 is an empty cell.
 */
public class Color16View extends LinearLayout implements View.OnClickListener {
    /**
     * Kept at the same index as cells: row * 4 + column, so row 2, column 1 is index 9.
     */
    int[] colors = new int[16];
    ChangeListener changeListener;
    private final View[] cells = new View[16];

    public Color16View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
        // Two density-independent pixels on every side; at density 3 that is 6 px, and the grey
        // background shows through as grid lines.
        int margin = (int) (2 * getResources().getDisplayMetrics().density);
        for (int row = 0; row < 4; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < 4; column++) {
                int index = row * 4 + column;
                View cell = new View(context);
                cell.setTag(index);
                cell.setBackgroundColor(Color.WHITE);
                cell.setOnClickListener(this);
                // Width 0 with weight 1 makes the four cells share the row equally.
                LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                params.setMargins(margin, margin, margin, margin);
                rowLayout.addView(cell, params);
                cells[index] = cell;
            }
            // Height 0 with weight 1 splits the grid's height evenly among the four rows.
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /**
     * Without a fixed height the grid is as tall as it is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST and UNSPECIFIED are both replaced, so only an exact height from the parent can
        // make the grid other than square.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final int[] getColors() {
        // Returns the live array, so later taps and setColor calls show up in it.
        return colors;
    }

    /**
     * index must be 0..15. This does not call changeListener.
     */
    public final void setColor(int index, int color) {
        colors[index] = color;
        cells[index].setBackgroundColor(color);
    }

    public final void setColorListener(ChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void onClick(View cell) {
        // The tag is the Integer index set in the constructor.
        new Color16Cell(this, getContext(), (Integer) cell.getTag(), cell).show(cell);
    }
}
