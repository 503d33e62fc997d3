/*
 * Shows a grid of colour-temperature presets and eight user shortcuts, and turns a tap on any of
 * them into a warm/cool command for the connected lights. onCreateView decodes one background
 * bitmap, sizes the shared paint so that "100%" fits across it, attaches listeners to the layouts
 * and renders each shortcut tile with bindShortcut. onLayoutClick maps a tapped layout to either
 * fixed warm/cool fractions or a shortcut stored in the UserSession singleton. applyValues then
 * scales the fractions to 0–255 and sends them either locally to every address or remotely to the
 * first one. Shortcut slots 1–8 are chosen by comparing an image view against ivCs1–ivCs8 by
 * reference.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.App;
import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;
import smb.android.util.BitmapUtils;

public class LEDCCT_ALLShortcutFragment extends LEDControlFragmentBase {
    LEDCCT_ALLShortcutFragment self = this;
    TextView tvCs1, tvCs2, tvCs3, tvCs4, tvCs5, tvCs6, tvCs7, tvCs8;
    RelativeLayout layoutRoot;
    ImageView ivCs1, ivCs2, ivCs3, ivCs4, ivCs5, ivCs6, ivCs7, ivCs8;
    /**
     * Tile image decoded once in onCreateView; it is the plain picture for empty slots and the
     * base drawn under the labels of filled ones, and its width sets the label text size.
     */
    Bitmap background;
    /**
     * When above zero, fitTextSize returns this value at once without measuring anything; at 0 it
     * measures.
     */
    float cachedTextSize = 0;
    /**
     * Shared by every bindShortcut call; its colour and text size are set in onCreateView before
     * any tile is drawn.
     */
    Paint paint;
    LinearLayout layoutCct1_1, layoutCct1_2, layoutCct1_3, layoutCct1_4;
    LinearLayout layoutCct2_1, layoutCct2_2, layoutCct2_3, layoutCct2_4;
    LinearLayout layoutCct3_1, layoutCct3_2, layoutCct3_3, layoutCct3_4;
    LinearLayout shortcutLayout1, shortcutLayout2, shortcutLayout3, shortcutLayout4, shortcutLayout5, shortcutLayout6, shortcutLayout7, shortcutLayout8;

    // Grows the text size in steps of 10 until "100%" no longer fits into width and returns the last size that fitted.
    private float fitTextSize(float width, int minSize, int textSize) {
        // Example with width 100: if "100%" fits at sizes 10 and 20 but is wider than 100 at 30,
        // the loop returns 20. If the very first size tried already overflows, the caller's
        // minSize comes back even though it does not fit. Each pass measures with a fresh Paint,
        // so the shared paint field is left alone.
        float result = 0;
        while (true) {
            String text = "getTextFitSize:width=" + width + "    minSize=" + minSize + "   textSize=" + textSize;
            if (cachedTextSize > 0) {
                result = cachedTextSize;
                break;
            }

            final Paint paint = new Paint();
            paint.setTextSize(textSize);
            // minSize always holds the last size that fitted, so on overflow the previous step is
            // the result.
            if (paint.measureText("100%") > width) {
                result = minSize;
                break;
            }
            minSize = textSize;
            textSize += 10;
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The paint has to be fully set up before the bindShortcut calls at the end, which draw
        // with it.
        paint = new Paint();

        paint.setColor(0xFF727272);

        background = BitmapUtils.decodeResource(getActivity(), R.drawable.img_cct_cs);
        // The usable width is the tile width minus 10 dp, leaving a margin around the labels; both
        // starting sizes of 10 make the search begin at 10 px.
        float textSize = fitTextSize(background.getWidth() - App.dpToPx(10.0F), 10, 10);
        paint.setTextSize(textSize);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        String text = "LEDCCT_ALLShortcutFragment textSize:" + textSize;

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cct_allshortcut, null);

        layoutRoot = (RelativeLayout) rootView.findViewById(R.id.layoutRoot);
        ivCs1 = (ImageView) rootView.findViewById(R.id.ivcct_cs1);
        ivCs2 = (ImageView) rootView.findViewById(R.id.ivcct_cs2);
        ivCs3 = (ImageView) rootView.findViewById(R.id.ivcct_cs3);
        ivCs4 = (ImageView) rootView.findViewById(R.id.ivcct_cs4);
        ivCs5 = (ImageView) rootView.findViewById(R.id.ivcct_cs5);
        ivCs6 = (ImageView) rootView.findViewById(R.id.ivcct_cs6);
        ivCs7 = (ImageView) rootView.findViewById(R.id.ivcct_cs7);
        ivCs8 = (ImageView) rootView.findViewById(R.id.ivcct_cs8);

        tvCs1 = (TextView) rootView.findViewById(R.id.tvcct_cs1);
        tvCs2 = (TextView) rootView.findViewById(R.id.tvcct_cs2);
        tvCs3 = (TextView) rootView.findViewById(R.id.tvcct_cs3);
        tvCs4 = (TextView) rootView.findViewById(R.id.tvcct_cs4);
        tvCs5 = (TextView) rootView.findViewById(R.id.tvcct_cs5);
        tvCs6 = (TextView) rootView.findViewById(R.id.tvcct_cs6);
        tvCs7 = (TextView) rootView.findViewById(R.id.tvcct_cs7);
        tvCs8 = (TextView) rootView.findViewById(R.id.tvcct_cs8);


        layoutCct1_1 = (LinearLayout) rootView.findViewById(R.id.layoutcct_1_1);
        layoutCct1_2 = (LinearLayout) rootView.findViewById(R.id.layoutcct_1_2);
        layoutCct1_3 = (LinearLayout) rootView.findViewById(R.id.layoutcct_1_3);
        layoutCct1_4 = (LinearLayout) rootView.findViewById(R.id.layoutcct_1_4);

        layoutCct2_1 = (LinearLayout) rootView.findViewById(R.id.layoutcct_2_1);
        layoutCct2_2 = (LinearLayout) rootView.findViewById(R.id.layoutcct_2_2);
        layoutCct2_3 = (LinearLayout) rootView.findViewById(R.id.layoutcct_2_3);
        layoutCct2_4 = (LinearLayout) rootView.findViewById(R.id.layoutcct_2_4);

        layoutCct3_1 = (LinearLayout) rootView.findViewById(R.id.layoutcct_3_1);
        layoutCct3_2 = (LinearLayout) rootView.findViewById(R.id.layoutcct_3_2);
        layoutCct3_3 = (LinearLayout) rootView.findViewById(R.id.layoutcct_3_3);
        layoutCct3_4 = (LinearLayout) rootView.findViewById(R.id.layoutcct_3_4);

        shortcutLayout1 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs1);
        shortcutLayout2 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs2);
        shortcutLayout3 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs3);
        shortcutLayout4 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs4);
        shortcutLayout5 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs5);
        shortcutLayout6 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs6);
        shortcutLayout7 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs7);
        shortcutLayout8 = (LinearLayout) rootView.findViewById(R.id.layoutcct_cs8);


        layoutCct1_1.setOnClickListener(new ShortcutClickStub(this));


        // One instance of each listener is shared by all the views registered below.
        ShortcutItemClickListener shortcutItemClickListener = new ShortcutItemClickListener(this);
        ShortcutLongClickListener shortcutLongClickListener = new ShortcutLongClickListener(this);
        layoutCct1_1.setOnClickListener(shortcutItemClickListener);
        layoutCct1_2.setOnClickListener(shortcutItemClickListener);
        layoutCct1_3.setOnClickListener(shortcutItemClickListener);
        layoutCct1_4.setOnClickListener(shortcutItemClickListener);

        layoutCct2_1.setOnClickListener(shortcutItemClickListener);
        layoutCct2_2.setOnClickListener(shortcutItemClickListener);
        layoutCct2_3.setOnClickListener(shortcutItemClickListener);
        layoutCct2_4.setOnClickListener(shortcutItemClickListener);

        layoutCct3_1.setOnClickListener(shortcutItemClickListener);
        layoutCct3_2.setOnClickListener(shortcutItemClickListener);
        layoutCct3_3.setOnClickListener(shortcutItemClickListener);
        layoutCct3_4.setOnClickListener(shortcutItemClickListener);

        shortcutLayout1.setOnClickListener(shortcutItemClickListener);
        shortcutLayout2.setOnClickListener(shortcutItemClickListener);
        shortcutLayout3.setOnClickListener(shortcutItemClickListener);
        shortcutLayout4.setOnClickListener(shortcutItemClickListener);
        shortcutLayout5.setOnClickListener(shortcutItemClickListener);
        shortcutLayout6.setOnClickListener(shortcutItemClickListener);
        shortcutLayout7.setOnClickListener(shortcutItemClickListener);
        shortcutLayout8.setOnClickListener(shortcutItemClickListener);


        // Long clicks are registered only on the eight shortcut layouts; the twelve preset layouts
        // get plain clicks only.
        shortcutLayout1.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout2.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout3.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout4.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout5.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout6.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout7.setOnLongClickListener(shortcutLongClickListener);
        shortcutLayout8.setOnLongClickListener(shortcutLongClickListener);


        // Runs last, after paint and background are ready, drawing each slot's saved values onto
        // its tile.
        bindShortcut(ivCs1, tvCs1);
        bindShortcut(ivCs2, tvCs2);
        bindShortcut(ivCs3, tvCs3);
        bindShortcut(ivCs4, tvCs4);
        bindShortcut(ivCs5, tvCs5);
        bindShortcut(ivCs6, tvCs6);
        bindShortcut(ivCs7, tvCs7);
        bindShortcut(ivCs8, tvCs8);

        return rootView;
    }

    /**
     * Both values equal to -1 mark a slot with nothing saved: a long toast is shown and nothing is
     * sent. A view that is not one of the eight gets 0 from both getters, so zeros are sent.
     */
    private void onShortcutClick(ImageView iv) {
        float warm = getShortcutWarm(iv);
        float cool = getShortcutCool(iv);

        if (warm == -1 && cool == -1) {
            Toast.makeText(getActivity(), getString(R.string.CCTShort_PressNote), Toast.LENGTH_LONG).show();
        } else {
            applyValues(warm, cool);
        }
    }

    void applyValues(float warm, float cool) {
        // Locally the command goes to all addresses with no loading indicator; remotely only
        // addresses[0] gets it, through sendWithLoading.
        if (!remoteControl)
            sendValues(warm, cool);
        else {
            // Fractions become channel values by rounding x·255, e.g. 0.05 → 13, 0.25 → 64, 0.5 →
            // 128, 1.0 → 255.
            int w = Math.round(warm * 255);
            int c = Math.round(cool * 255);
            // Device types other than 0x12 and 0x25 send nothing on this path.
            if (deviceType == 0x12) {
                byte[] cmd = LedCommandBuilder.getColorTempWarmCommand(w, c, true);
                sendWithLoading(cmd, addresses[0]);
            } else if (deviceType == 0x25) {
                byte[] cmd = LedCommandBuilder.getBrightnessSwitchCommand(w, c, true);
                sendWithLoading(cmd, addresses[0]);
            }
        }
    }

    /**
     * Sets the caption to the stored name, or "DIY" when it is null or empty, then picks the tile
     * image: the plain background for an empty slot, otherwise a copy of the background with the
     * warm percentage drawn in the upper half and the cool percentage in the lower half.
     */
    void bindShortcut(ImageView iv, TextView tv) {
        float warm = getShortcutWarm(iv);
        float cool = getShortcutCool(iv);
        String name = getShortcutName(iv);
        if (name == null || name.isEmpty())
            name = "DIY";
        tv.setText(name);

        if (warm == -1 && cool == -1) {
            Bitmap bitmap = background;
            iv.setImageBitmap(bitmap);
        } else {
            // Values are rounded to whole percents, so 0.25 shows as "25%".
            String warmPercent = "" + Math.round(warm * 100) + "%";
            String coolPercent = "" + Math.round(cool * 100) + "%";
            int w = background.getWidth();
            int h = background.getHeight();

            Paint.FontMetrics fm = paint.getFontMetrics();
            float fontHeight = (float) Math.ceil(fm.descent - fm.ascent);
            // Each label is centred horizontally: on a 120 px wide tile a 50 px wide text starts
            // at x = 35.
            float warm_x = (w - paint.measureText(warmPercent)) / 2;
            float cool_x = (w - paint.measureText(coolPercent)) / 2;
            // h / 2 is integer division, so an odd height such as 121 gives 60.
            float warm_y = h / 2;
            float cool_y = h;
            // Baselines sit 3·stroke above the middle and above the bottom. Example: h = 120 and
            // fontHeight = 40 give warm_y = 60 and stroke = 10, so the baselines fall at y = 30
            // and y = 90.
            float stroke = (warm_y - fontHeight) / 2;

            // Drawing goes into a new bitmap, so the shared background stays unchanged for the
            // other tiles.
            Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dest);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawText(warmPercent, warm_x, warm_y - 3 * stroke, paint);
            canvas.drawText(coolPercent, cool_x, cool_y - 3 * stroke, paint);
            iv.setImageBitmap(dest);
        }
    }

    /**
     * Stores values and name under the slot whose image view matches iv by reference; any other
     * view stores nothing. The tile is not redrawn here, so it shows the new values only after a
     * later bindShortcut.
     */
    void saveShortcut(ImageView iv, float warm, float cool, String name) {
        if (iv == ivCs1) {
            UserSession.getInstance().setCctShortcutValues(1, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(1, name);
        } else if (iv == ivCs2) {
            UserSession.getInstance().setCctShortcutValues(2, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(2, name);
        } else if (iv == ivCs3) {
            UserSession.getInstance().setCctShortcutValues(3, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(3, name);
        } else if (iv == ivCs4) {
            UserSession.getInstance().setCctShortcutValues(4, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(4, name);
        } else if (iv == ivCs5) {
            UserSession.getInstance().setCctShortcutValues(5, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(5, name);
        } else if (iv == ivCs6) {
            UserSession.getInstance().setCctShortcutValues(6, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(6, name);
        } else if (iv == ivCs7) {
            UserSession.getInstance().setCctShortcutValues(7, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(7, name);
        } else if (iv == ivCs8) {
            UserSession.getInstance().setCctShortcutValues(8, warm, cool);
            UserSession.getInstance().setCctShortcutCustomName(8, name);
        }
    }

    /**
     * Opens the editor seeded with the slot's current values and name, passing the image and text
     * views along and showing it over layoutRoot.
     */
    void showShortcutEditor(ImageView iv, TextView tv) {
        float warm = getShortcutWarm(iv);
        float cool = getShortcutCool(iv);
        String name = getShortcutName(iv);
        new ShortcutItemControl(this, self.getActivity(), deviceType, warm, cool, name, iv, tv).show(layoutRoot);
    }

    // Preset layouts send fixed warm/cool values, shortcut layouts send the stored shortcut.
    void onLayoutClick(LinearLayout layout) {
        // Views are compared by reference. Row 1 sets cool only, row 2 warm only and row 3 both
        // equally, each at 5, 25, 50 and 100 %; layoutCct3_2, for example, ends up as 64 on both
        // channels after scaling.
        if (layout == layoutCct1_1) {
            applyValues(0.0F, 0.05F);
        } else if (layout == layoutCct1_2) {
            applyValues(0.0F, 0.25F);
        } else if (layout == layoutCct1_3) {
            applyValues(0.0F, 0.5F);
        } else if (layout == layoutCct1_4) {
            applyValues(0.0F, 1.0F);
        } else if (layout == layoutCct2_1) {
            applyValues(0.05F, 0.0F);
        } else if (layout == layoutCct2_2) {
            applyValues(0.25F, 0.0F);
        } else if (layout == layoutCct2_3) {
            applyValues(0.5F, 0.0F);
        } else if (layout == layoutCct2_4) {
            applyValues(1.0F, 0.0F);
        } else if (layout == layoutCct3_1) {
            applyValues(0.05F, 0.05F);
        } else if (layout == layoutCct3_2) {
            applyValues(0.25F, 0.25F);
        } else if (layout == layoutCct3_3) {
            applyValues(0.5F, 0.5F);
        } else if (layout == layoutCct3_4) {
            applyValues(1.0F, 1.0F);
        } else if (layout == shortcutLayout1) {
            onShortcutClick(ivCs1);
        } else if (layout == shortcutLayout2) {
            onShortcutClick(ivCs2);
        } else if (layout == shortcutLayout3) {
            onShortcutClick(ivCs3);
        } else if (layout == shortcutLayout4) {
            onShortcutClick(ivCs4);
        } else if (layout == shortcutLayout5) {
            onShortcutClick(ivCs5);
        } else if (layout == shortcutLayout6) {
            onShortcutClick(ivCs6);
        } else if (layout == shortcutLayout7) {
            onShortcutClick(ivCs7);
        } else if (layout == shortcutLayout8) {
            onShortcutClick(ivCs8);
        }
    }

    /**
     * A view outside ivCs1–ivCs8 yields 0, not the -1 empty-slot marker.
     */
    private float getShortcutWarm(ImageView iv) {
        float warm = 0;
        if (iv == ivCs1)
            warm = UserSession.getInstance().getCctShortcutWarmValue(1);
        else if (iv == ivCs2)
            warm = UserSession.getInstance().getCctShortcutWarmValue(2);
        else if (iv == ivCs3)
            warm = UserSession.getInstance().getCctShortcutWarmValue(3);
        else if (iv == ivCs4)
            warm = UserSession.getInstance().getCctShortcutWarmValue(4);
        else if (iv == ivCs5)
            warm = UserSession.getInstance().getCctShortcutWarmValue(5);
        else if (iv == ivCs6)
            warm = UserSession.getInstance().getCctShortcutWarmValue(6);
        else if (iv == ivCs7)
            warm = UserSession.getInstance().getCctShortcutWarmValue(7);
        else if (iv == ivCs8)
            warm = UserSession.getInstance().getCctShortcutWarmValue(8);
        return warm;
    }

    /**
     * Same slot lookup as getShortcutWarm but for the cool channel, again returning 0 for an
     * unknown view.
     */
    final float getShortcutCool(ImageView iv) {
        float cool = 0;
        if (iv == ivCs1)
            cool = UserSession.getInstance().getCctShortcutCoolValue(1);
        else if (iv == ivCs2)
            cool = UserSession.getInstance().getCctShortcutCoolValue(2);
        else if (iv == ivCs3)
            cool = UserSession.getInstance().getCctShortcutCoolValue(3);
        else if (iv == ivCs4)
            cool = UserSession.getInstance().getCctShortcutCoolValue(4);
        else if (iv == ivCs5)
            cool = UserSession.getInstance().getCctShortcutCoolValue(5);
        else if (iv == ivCs6)
            cool = UserSession.getInstance().getCctShortcutCoolValue(6);
        else if (iv == ivCs7)
            cool = UserSession.getInstance().getCctShortcutCoolValue(7);
        else if (iv == ivCs8)
            cool = UserSession.getInstance().getCctShortcutCoolValue(8);
        return cool;
    }

    /**
     * The "DIY" default survives only for a view outside the eight; for a real slot the stored
     * name is returned as is, possibly null or empty, and bindShortcut replaces that with "DIY".
     */
    final String getShortcutName(ImageView iv) {
        String name = "DIY";
        if (iv == ivCs1)
            name = UserSession.getInstance().getCctShortcutCustomName(1);
        else if (iv == ivCs2)
            name = UserSession.getInstance().getCctShortcutCustomName(2);
        else if (iv == ivCs3)
            name = UserSession.getInstance().getCctShortcutCustomName(3);
        else if (iv == ivCs4)
            name = UserSession.getInstance().getCctShortcutCustomName(4);
        else if (iv == ivCs5)
            name = UserSession.getInstance().getCctShortcutCustomName(5);
        else if (iv == ivCs6)
            name = UserSession.getInstance().getCctShortcutCustomName(6);
        else if (iv == ivCs7)
            name = UserSession.getInstance().getCctShortcutCustomName(7);
        else if (iv == ivCs8)
            name = UserSession.getInstance().getCctShortcutCustomName(8);

        return name;
    }

    /**
     * Local path: the same rounding to 0..255 as the remote branch of applyValues, but the command
     * goes to every entry of addresses through DeviceManager.sendToMany.
     */
    private void sendValues(float warm, float cool) {
        int w = Math.round(warm * 255);
        int c = Math.round(cool * 255);
        if (deviceType == 0x12) {
            byte[] cmd = LedCommandBuilder.getColorTempWarmCommand(w, c, false);
            DeviceManager.getInstance().sendToMany(addresses, cmd);
        } else if (deviceType == 0x25) {
            byte[] cmd = LedCommandBuilder.getBrightnessSwitchCommand(w, c, false);
            DeviceManager.getInstance().sendToMany(addresses, cmd);
        }
    }

    /**
     * Bytes handed to this fragment are not forwarded anywhere.
     */
    @Override
    public final void onBytes(byte[] bytes) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
