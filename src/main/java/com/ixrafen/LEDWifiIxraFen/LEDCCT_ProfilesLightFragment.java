/*
 * Shows sixteen light slots: twelve preset slots named by row and column, plus four custom slots.
 * It keeps each slot's settings in the UserSession singleton and turns a selected slot into a
 * device command. onCreateView binds the views, gives every slot one shared click listener and one
 * shared long-click listener, and fills in the custom slots' icons and labels. selectLayout
 * highlights a slot and routes it to sendMode or to one of three scaling senders; each sender
 * broadcasts to all addresses, or sends to addresses[0] through sendWithLoading when remoteControl
 * is set. The popup openers read a slot's stored values, saveSlot writes them back under the same
 * numeric keys, and onActivityResult passes a cropped image to the open edit popup through
 * profilePopup.
 */
package com.ixrafen.LEDWifiIxraFen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrafen.LEDWifiIxraFen.Common.UserSession;
import com.ixrafen.LEDWifiIxraFen.UserControl.CustomProfilePopup;
import com.ixrafen.LEDWifiIxraFen.b.command.ExtraCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.b.command.LedCommandBuilder;
import com.ixrafen.LEDWifiIxraFen.net.DeviceManager;

import java.io.File;

/**
 * Slots are identified by object reference: every lookup compares the passed LinearLayout with the
 * sixteen fields. A grid slot maps to the key row*10+column (cct2_3Layout gives 23) and a custom
 * slot to its number 1 to 4, the same keys in the readers and in saveSlot.
 */
public class LEDCCT_ProfilesLightFragment extends LEDControlFragmentBase  {


    /**
     * Alias for this, so self.getActivity(), self.getResources() and self.getText() behave exactly
     * like the unqualified calls.
     */
    LEDCCT_ProfilesLightFragment self = this;

    /**
     * Created once per fragment instance and passed only to the edit popup that showEditPopup
     * builds.
     */
    ActionCallback2 callback = new ProfilesActionCallback(this);
    /**
     * Set only by showEditPopup and still pointing at the last edit popup shown. Request code 3 in
     * onActivityResult hands the cropped bitmap to it; while it is null, that bitmap is dropped.
     */
    CustomProfilePopup profilePopup;
	/**
	 * Anchor view passed to show() of every popup this fragment opens.
	 */
	RelativeLayout rootLayout;


	/**
	 * Icon and label views of the four custom slots, filled from stored data by loadCustomSlot.
	 */
	ImageView cs1Image;;
    ImageView cs2Image;
    ImageView cs3Image;
    ImageView cs4Image;
    TextView cs1Label;
    TextView cs2Label;
    TextView cs3Label;
    TextView cs4Label;

    /**
     * selectLayout, saveSlot, highlightLayout and the value readers tell slots apart by comparing
     * against these references. A layout not among them falls through to each reader's default.
     */
    LinearLayout cct1_1Layout;
    LinearLayout cct1_2Layout;
    LinearLayout cct1_3Layout;
    LinearLayout cct1_4Layout;
    LinearLayout cct2_1Layout;
    LinearLayout cct2_2Layout;
    LinearLayout cct2_3Layout;
    LinearLayout cct2_4Layout;
    LinearLayout cct3_1Layout;
    LinearLayout cct3_2Layout;
    LinearLayout cct3_3Layout;
    LinearLayout cct3_4Layout;
    LinearLayout cctCs1Layout;
    LinearLayout cctCs2Layout;
    LinearLayout cctCs3Layout;
    LinearLayout cctCs4Layout;

	/**
	 * Icons loaded for the custom slots when the view is created; each stays null when nothing was
	 * loaded for that index.
	 */
	Bitmap customBitmap1;
	Bitmap customBitmap2;
	Bitmap customBitmap3;
	Bitmap customBitmap4;

    /**
     * Device replies are ignored here, so slot highlighting changes only through selectLayout or
     * highlightLayout.
     */
    @Override
    public final void onBytes(byte[] bytes) {
            
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    	// Inflated with no parent and returned as the fragment's view; the container argument is
    	// not used.
    	View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_cct_profiles, null);

		rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_cct_profiles_layoutRoot);

    	// All sixteen layouts are dereferenced without null checks when the listeners are attached
    	// and in selectLayout, so each lookup below must find its view in this layout.
    	cs1Image = (ImageView) view.findViewById(R.id.fragment_cct_profiles_ivcct_cs1);
    	cs2Image = (ImageView) view.findViewById(R.id.fragment_cct_profiles_ivcct_cs2);
    	cs3Image = (ImageView) view.findViewById(R.id.fragment_cct_profiles_ivcct_cs3);
    	cs4Image = (ImageView) view.findViewById(R.id.fragment_cct_profiles_ivcct_cs4);
    	
    	cs1Label = (TextView) view.findViewById(R.id.fragment_cct_profiles_tvcct_cs1);
    	cs2Label = (TextView) view.findViewById(R.id.fragment_cct_profiles_tvcct_cs2);
    	cs3Label = (TextView) view.findViewById(R.id.fragment_cct_profiles_tvcct_cs3);
    	cs4Label = (TextView) view.findViewById(R.id.fragment_cct_profiles_tvcct_cs4);

    	cct1_1Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_1_1);
    	cct1_2Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_1_2);
    	cct1_3Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_1_3);
    	cct1_4Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_1_4);
    	cct2_1Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_2_1);
    	cct2_2Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_2_2);
    	cct2_3Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_2_3);
    	cct2_4Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_2_4);
    	cct3_1Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_3_1);
    	cct3_2Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_3_2);
    	cct3_3Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_3_3);
    	cct3_4Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_3_4);
    	cctCs1Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_cs1);
    	cctCs2Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_cs2);
    	cctCs3Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_cs3);
    	cctCs4Layout = (LinearLayout) view.findViewById(R.id.fragment_cct_profiles_layoutcct_cs4);
    	
    	// One instance of each listener type is shared by all sixteen slots, so any per-slot
    	// behaviour depends on which View the listener is handed.
    	ProfilesClickListener clickListener = new ProfilesClickListener(this);
    	ProfilesLongClickListener longClickListener = new ProfilesLongClickListener(this);
    	

    	
    	cct1_1Layout.setOnClickListener(clickListener);
    	cct1_2Layout.setOnClickListener(clickListener);
    	cct1_3Layout.setOnClickListener(clickListener);
    	cct1_4Layout.setOnClickListener(clickListener);
    	cct2_1Layout.setOnClickListener(clickListener);
    	cct2_2Layout.setOnClickListener(clickListener);
    	cct2_3Layout.setOnClickListener(clickListener);
    	cct2_4Layout.setOnClickListener(clickListener);
    	cct3_1Layout.setOnClickListener(clickListener);
    	cct3_2Layout.setOnClickListener(clickListener);
    	cct3_3Layout.setOnClickListener(clickListener);
    	cct3_4Layout.setOnClickListener(clickListener);
    	cctCs1Layout.setOnClickListener(clickListener);
    	cctCs2Layout.setOnClickListener(clickListener);
    	cctCs3Layout.setOnClickListener(clickListener);
    	cctCs4Layout.setOnClickListener(clickListener);


    	// Long presses go to a separate shared listener, so a slot can react differently to a
    	// short press and a long press.
    	cct1_1Layout.setOnLongClickListener(longClickListener);
    	cct1_2Layout.setOnLongClickListener(longClickListener);
    	cct1_3Layout.setOnLongClickListener(longClickListener);
    	cct1_4Layout.setOnLongClickListener(longClickListener);
    	cct2_1Layout.setOnLongClickListener(longClickListener);
    	cct2_2Layout.setOnLongClickListener(longClickListener);
    	cct2_3Layout.setOnLongClickListener(longClickListener);
    	cct2_4Layout.setOnLongClickListener(longClickListener);
    	cct3_1Layout.setOnLongClickListener(longClickListener);
    	cct3_2Layout.setOnLongClickListener(longClickListener);
    	cct3_3Layout.setOnLongClickListener(longClickListener);
    	cct3_4Layout.setOnLongClickListener(longClickListener);
    	cctCs1Layout.setOnLongClickListener(longClickListener);
    	cctCs2Layout.setOnLongClickListener(longClickListener);
    	cctCs3Layout.setOnLongClickListener(longClickListener);
    	cctCs4Layout.setOnLongClickListener(longClickListener);

		// Runs after the layouts are bound because loadCustomSlot switches on the slot's view id
		// and getSlotName compares against the bound fields. Each call reads the stored name and
		// icon of one custom slot.
		loadCustomSlot(cctCs1Layout, cs1Image, cs1Label);
		loadCustomSlot(cctCs2Layout, cs2Image, cs2Label);
		loadCustomSlot(cctCs3Layout, cs3Image, cs3Label);
		loadCustomSlot(cctCs4Layout, cs4Image, cs4Label);

    	return view;
    }


    /**
     * Returns the stored value for the first three slots (keys 11, 12, 13) and -1 for any other
     * layout. sendMode substitutes its own default when it gets -1.
     */
    private int getPresetValue(LinearLayout layout) {
        if (layout == cct1_1Layout) return UserSession.getInstance().getCctProfileSpeedValue(11);
        if (layout == cct1_2Layout) return UserSession.getInstance().getCctProfileSpeedValue(12);
        if (layout == cct1_3Layout) return UserSession.getInstance().getCctProfileSpeedValue(13);
        return -1;
    }


    // Channel values are percentages, scaled by the brightness percentage to a 0-255 level.
    private void sendCctBrightness(int a, int b, int brightness, byte bAddressFlag) {
        // Example: a = 95, b = 5, brightness = 100 gives 0.95 * 255 = 242.25, rounded to 242, and
        // 0.05 * 255 = 12.75, rounded to 13, a total of exactly 255.
        int pA = Math.round((float) a * brightness / 10000.0F * 255.0F);
        int pB = Math.round((float) b * brightness / 10000.0F * 255.0F);
        // Rounding can push the sum one over the limit. With 50, 50 at 100, each level is 127.5
        // and Math.round makes both 128; the sum of 256 lowers pB to 127, and 255 passes. The two
        // single decrements can absorb at most a two-step overshoot.
        if (pA + pB > 255) pB--;
        if (pA + pB > 255) pA--;
        // A sum still above 255 means the inputs themselves exceed full output. For example, 100,
        // 100 at 100 gives 255 + 255 and is still 508 after both decrements; an error toast is
        // shown and nothing is sent.
        if (pA + pB > 255) { Toast.makeText(getActivity(), self.getActivity().getText(R.string.str_deteerror), Toast.LENGTH_SHORT).show(); return; }
        // Local mode broadcasts to every address with flag byte 0x0F; remote mode sends only to
        // addresses[0] through sendWithLoading with flag byte 0xF0. bAddressFlag is the per-slot
        // code 0xD1 to 0xD7 that highlightLayout maps back to a slot.
        if (!remoteControl) {
            DeviceManager.getInstance().sendToMany(addresses, ExtraCommandBuilder.getTypeCommand(pA, pB, (byte) 0x0F, bAddressFlag));
        } else {
            sendWithLoading(ExtraCommandBuilder.getTypeCommand(pA, pB, (byte) 0xF0, bAddressFlag), addresses[0]);
        }
    }


    /**
     * Uses the same scaling and 255-sum checks as sendCctBrightness, plus a third value cState;
     * selectLayout calls it only for cct3_3Layout.
     */
    private void sendCctFrame(int a, int b, int brightness, int cState) {
        int pA = Math.round((float) a * brightness / 10000.0F * 255.0F);
        int pB = Math.round((float) b * brightness / 10000.0F * 255.0F);
        if (pA + pB > 255) pB--;
        if (pA + pB > 255) pA--;
        if (pA + pB > 255) { Toast.makeText(getActivity(), self.getActivity().getText(R.string.str_deteerror), Toast.LENGTH_SHORT).show(); return; }
        if (!remoteControl) {
            // The local frame is built here rather than by ExtraCommandBuilder: 0x45, the slot
            // code 0x95, the scaled B level, the scaled A level, cState, flag 0x0F, then a
            // checksum byte. With the defaults 75, 25, 40, 30, bytes 2 and 3 hold 26 and 77 and
            // byte 4 holds 30. The byte casts keep only the low 8 bits, so a cState above 255
            // wraps.
            byte[] cmd = new byte[7];
            cmd[0] = (byte) 0x45; cmd[1] = (byte) 0x95;
            cmd[2] = (byte) pB; cmd[3] = (byte) pA;
            cmd[4] = (byte) cState; cmd[5] = (byte) 0x0F;
            // LedCommandBuilder.checksum is given the frame and a count of six, and its result
            // fills the last byte, so this step has to come after bytes 0 to 5 are set.
            cmd[6] = LedCommandBuilder.checksum(cmd, cmd.length - 1);
            DeviceManager.getInstance().sendToMany(addresses, cmd);
        } else {
            // Remote mode delegates the frame to getSetCommand with flag 0xF0 and slot code 0x95
            // and sends only to addresses[0]; in that call A is passed before B.
            sendWithLoading(ExtraCommandBuilder.getSetCommand(pA, pB, cState, (byte) 0xF0, (byte) 0x95), addresses[0]);
        }
    }


    /**
     * Shared by cct3_4Layout (code 0x96) and the custom slots (0x97 to 0x9A). The scaling and
     * overflow handling match sendCctBrightness, and cState goes into getSetCommand alongside the
     * two levels.
     */
    final void sendCctChannel(int a, int b, int brightness, int cState, byte bAddressFlag) {
        int pA = Math.round((float) a * brightness / 10000.0F * 255.0F);
        int pB = Math.round((float) b * brightness / 10000.0F * 255.0F);
        if (pA + pB > 255) pB--;
        if (pA + pB > 255) pA--;
        if (pA + pB > 255) { Toast.makeText(getActivity(), self.getActivity().getText(R.string.str_deteerror), Toast.LENGTH_SHORT).show(); return; }
        if (!remoteControl) {
            // The same flag split as the other senders applies: 0x0F for the broadcast to all
            // addresses, 0xF0 for the remote send to addresses[0].
            DeviceManager.getInstance().sendToMany(addresses, ExtraCommandBuilder.getSetCommand(pA, pB, cState, (byte) 0x0F, bAddressFlag));
        } else {
            sendWithLoading(ExtraCommandBuilder.getSetCommand(pA, pB, cState, (byte) 0xF0, bAddressFlag), addresses[0]);
        }
    }





	/**
	 * Starts the system crop action on the image at uri and asks for the result under request code
	 * 3, which onActivityResult routes to the edit popup.
	 */
	private void cropImage(Uri uri){

		 Intent intent = new Intent("com.android.camera.action.CROP");
         intent.setDataAndType(uri, "image/*");
         intent.putExtra("crop", "true");
         // A 1:1 aspect ratio with a 200x200 output gives a square icon.
         intent.putExtra("aspectX", 1);
         intent.putExtra("aspectY", 1);
         intent.putExtra("outputX", 200);
         intent.putExtra("outputY", 200);
         // return-data asks for the cropped bitmap inside the result intent's extras under the key
         // data, which is where request code 3 reads it.
         intent.putExtra("return-data", true);
         startActivityForResult(intent, 3);
	}

	

	/**
	 * Each request code is checked independently: codes 1 and 2 both lead to cropImage, and code 3
	 * receives the cropped result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// For request code 1, the URI carried by the returned intent is cropped; a null intent
		// skips this.
		if (requestCode == 1) {
			if (data != null) {
				Uri uri = data.getData();
				cropImage(uri);
			}
		}
		if (requestCode == 2) {
			// For request code 2, no intent data is used; the image is read from temp.jpg in the
			// app's external pictures directory.
			String sdCard = String.valueOf(self.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES));

	        File tempFile = new File(sdCard + "/temp.jpg");
	        cropImage(Uri.fromFile(tempFile));
		}
		if (requestCode == 3) {
			if (data != null) {
				Bundle extras = data.getExtras(); 
				if (extras != null) {
			        // The cropped bitmap is taken from the data extra; when there are no extras,
			        // nothing happens.
			        Bitmap photo = extras.getParcelable("data"); 
			        
			        // Only an edit popup opened through showEditPopup receives the icon; if none
			        // has been opened yet, the bitmap is discarded.
			        if (profilePopup!=null) {
			        	profilePopup.setIcon(photo);	
			        }
				}
			}
		}
	}

    /**
     * Fills one custom slot's icon and label from UserSession, using the app's external pictures
     * directory as the icon location.
     */
    private void loadCustomSlot(LinearLayout slotLayout, ImageView imageView, TextView textView) {
        String name = getSlotName(slotLayout);
        File filesDir = self.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Bitmap bitmap = null;
        // Picks the storage index 1 to 4 from the slot's view id and caches the loaded bitmap in
        // the matching field; any other id leaves bitmap null.
        switch (slotLayout.getId()) {
            case R.id.fragment_cct_profiles_layoutcct_cs1:
                customBitmap1 = UserSession.getInstance().loadIndexedBitmap(1, filesDir);
                bitmap = customBitmap1; break;
            case R.id.fragment_cct_profiles_layoutcct_cs2:
                customBitmap2 = UserSession.getInstance().loadIndexedBitmap(2, filesDir);
                bitmap = customBitmap2; break;
            case R.id.fragment_cct_profiles_layoutcct_cs3:
                customBitmap3 = UserSession.getInstance().loadIndexedBitmap(3, filesDir);
                bitmap = customBitmap3; break;
            case R.id.fragment_cct_profiles_layoutcct_cs4:
                customBitmap4 = UserSession.getInstance().loadIndexedBitmap(4, filesDir);
                bitmap = customBitmap4; break;
        }
        // Without a stored bitmap, the image view keeps whatever the layout gave it.
        if (bitmap != null) imageView.setImageBitmap(bitmap);
        // A null or empty stored name falls back to the default custom-label text.
        if (name != null && !name.isEmpty()) {
            textView.setText(name);
        } else {
            textView.setText(self.getActivity().getText(R.string.TaB_CCT_custom));
        }
    }


    // Resets every preset's background, highlights the chosen one and sends its setting.
    void selectLayout(LinearLayout layout) {
        // All sixteen backgrounds are reset first, so at most one slot is highlighted after the
        // branch below.
        cct1_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct1_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct1_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct1_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct2_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct2_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct2_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct2_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct3_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct3_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct3_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cct3_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cctCs1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cctCs2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cctCs3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        cctCs4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_fishcell));
        // The first three slots send a pattern code through sendMode. The others send levels
        // scaled from stored values, falling back to fixed defaults when either stored channel
        // reads -1.
        if (layout == cct1_1Layout) {
            cct1_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            sendMode((byte) 0x01);
        } else if (layout == cct1_2Layout) {
            cct1_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            sendMode((byte) 0x02);
        } else if (layout == cct1_3Layout) {
            cct1_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            sendMode((byte) 0x03);
        } else if (layout == cct1_4Layout) {
            cct1_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct1_4Layout);
            int channelB = getChannelB(cct1_4Layout);
            // A stored setting is used only when both channel values differ from -1; brightness is
            // read only in that case.
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct1_4Layout), (byte) 0xD1);
            } else {
                // The default 0, 100 at 100 scales to levels 0 and 255.
                sendCctBrightness(0, 100, 100, (byte) 0xD1);
            }
        } else if (layout == cct2_1Layout) {
            cct2_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct2_1Layout);
            int channelB = getChannelB(cct2_1Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct2_1Layout), (byte) 0xD2);
            } else {
                sendCctBrightness(95, 5, 100, (byte) 0xD2);
            }
        } else if (layout == cct2_2Layout) {
            cct2_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct2_2Layout);
            int channelB = getChannelB(cct2_2Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct2_2Layout), (byte) 0xD3);
            } else {
                // The default 50, 50 at 100 first rounds to 128 and 128, then the overflow step
                // lowers B to 127.
                sendCctBrightness(50, 50, 100, (byte) 0xD3);
            }
        } else if (layout == cct2_3Layout) {
            cct2_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct2_3Layout);
            int channelB = getChannelB(cct2_3Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct2_3Layout), (byte) 0xD4);
            } else {
                // The default 100, 0 at 50 scales to 128 and 0, since 127.5 rounds up.
                sendCctBrightness(100, 0, 50, (byte) 0xD4);
            }
        } else if (layout == cct2_4Layout) {
            cct2_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct2_4Layout);
            int channelB = getChannelB(cct2_4Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct2_4Layout), (byte) 0xD5);
            } else {
                // The default 15, 85 at 100 scales to 38 and 217, exactly 255 in total.
                sendCctBrightness(15, 85, 100, (byte) 0xD5);
            }
        } else if (layout == cct3_1Layout) {
            cct3_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct3_1Layout);
            int channelB = getChannelB(cct3_1Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct3_1Layout), (byte) 0xD6);
            } else {
                sendCctBrightness(100, 0, 50, (byte) 0xD6);
            }
        } else if (layout == cct3_2Layout) {
            cct3_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct3_2Layout);
            int channelB = getChannelB(cct3_2Layout);
            if (channelA != -1 && channelB != -1) {
                sendCctBrightness(channelA, channelB, getBrightness(cct3_2Layout), (byte) 0xD7);
            } else {
                // The default 67, 33 at 15 scales to 26 and 13 (25.63 and 12.62 rounded).
                sendCctBrightness(67, 33, 15, (byte) 0xD7);
            }
        } else if (layout == cct3_3Layout) {
            cct3_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct3_3Layout);
            int channelB = getChannelB(cct3_3Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cct3_3Layout);
                sendCctFrame(channelA, channelB, getBrightness(cct3_3Layout), channelC);
            } else {
                // An unsaved cct3_3Layout sends the default frame 75, 25 at 40 with a third value
                // of 30.
                sendCctFrame(75, 25, 40, 30);
            }
        } else if (layout == cct3_4Layout) {
            cct3_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cct3_4Layout);
            int channelB = getChannelB(cct3_4Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cct3_4Layout);
                sendCctChannel(channelA, channelB, getBrightness(cct3_4Layout), channelC, (byte) 0x96);
            } else {
                // The default has zero channels and zero brightness, so both levels are 0 and only
                // the third value 10 is non-zero.
                sendCctChannel(0, 0, 0, 10, (byte) 0x96);
            }
        } else if (layout == cctCs1Layout) {
            cctCs1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cctCs1Layout);
            int channelB = getChannelB(cctCs1Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cctCs1Layout);
                sendCctChannel(channelA, channelB, getBrightness(cctCs1Layout), channelC, (byte) 0x97);
            } else {
                // A custom slot with nothing stored is still highlighted above but sends nothing;
                // a toast is shown instead.
                Toast.makeText(getActivity(), getString(R.string.CCTShort_PressNote), Toast.LENGTH_SHORT).show();
            }
        } else if (layout == cctCs2Layout) {
            cctCs2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cctCs2Layout);
            int channelB = getChannelB(cctCs2Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cctCs2Layout);
                sendCctChannel(channelA, channelB, getBrightness(cctCs2Layout), channelC, (byte) 0x98);
            } else {
                Toast.makeText(getActivity(), getString(R.string.CCTShort_PressNote), Toast.LENGTH_SHORT).show();
            }
        } else if (layout == cctCs3Layout) {
            cctCs3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cctCs3Layout);
            int channelB = getChannelB(cctCs3Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cctCs3Layout);
                sendCctChannel(channelA, channelB, getBrightness(cctCs3Layout), channelC, (byte) 0x99);
            } else {
                Toast.makeText(getActivity(), getString(R.string.CCTShort_PressNote), Toast.LENGTH_SHORT).show();
            }
        } else if (layout == cctCs4Layout) {
            cctCs4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
            int channelA = getChannelA(cctCs4Layout);
            int channelB = getChannelB(cctCs4Layout);
            if (channelA != -1 && channelB != -1) {
                int channelC = getChannelC(cctCs4Layout);
                sendCctChannel(channelA, channelB, getBrightness(cctCs4Layout), channelC, (byte) 0x9A);
            } else {
                Toast.makeText(getActivity(), getString(R.string.CCTShort_PressNote), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens a ProfilesBrightnessControl anchored on rootLayout. It is seeded with getPresetValue,
     * which gives -1 for a layout other than the first three or when nothing is stored, and with
     * the caller's index.
     */
    void showPresetPopup(LinearLayout layout, int index) {
        int presetValue = getPresetValue(layout);
        FragmentActivity activity = self.getActivity();
        new ProfilesBrightnessControl(this, activity, presetValue, index, layout).show(rootLayout);
    }


    /**
     * Writes a slot's values back under the keys the readers use; positions a slot does not keep
     * are written as -1. The first three slots keep only presetValue; cct1_4Layout to cct3_2Layout
     * keep A, B and brightness. A layout not among the sixteen writes nothing.
     */
    void saveSlot(LinearLayout layout, int channelA, int channelB, int brightness, String name,
            Bitmap icon, int channelC, int presetValue) {
        File filesDir = self.getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (layout == cct1_1Layout) {
            UserSession.getInstance().setCctProfileLightValues(11, -1, -1, -1, -1, presetValue);
        } else if (layout == cct1_2Layout) {
            UserSession.getInstance().setCctProfileLightValues(12, -1, -1, -1, -1, presetValue);
        } else if (layout == cct1_3Layout) {
            UserSession.getInstance().setCctProfileLightValues(13, -1, -1, -1, -1, presetValue);
        } else if (layout == cct1_4Layout) {
            UserSession.getInstance().setCctProfileLightValues(14, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct2_1Layout) {
            UserSession.getInstance().setCctProfileLightValues(21, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct2_2Layout) {
            UserSession.getInstance().setCctProfileLightValues(22, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct2_3Layout) {
            UserSession.getInstance().setCctProfileLightValues(23, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct2_4Layout) {
            UserSession.getInstance().setCctProfileLightValues(24, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct3_1Layout) {
            UserSession.getInstance().setCctProfileLightValues(31, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct3_2Layout) {
            UserSession.getInstance().setCctProfileLightValues(32, channelA, channelB, brightness, -1, -1);
        } else if (layout == cct3_3Layout) {
            // Only these two grid slots also persist channelC, matching the two grid branches of
            // selectLayout that send a third value.
            UserSession.getInstance().setCctProfileLightValues(33, channelA, channelB, brightness, channelC, -1);
        } else if (layout == cct3_4Layout) {
            UserSession.getInstance().setCctProfileLightValues(34, channelA, channelB, brightness, channelC, -1);
        } else if (layout == cctCs1Layout) {
            // Custom slots also persist channelC, the name and the icon. The icon is saved with
            // filesDir and the slot index, the same pair loadCustomSlot loads from when the view
            // is next created.
            UserSession.getInstance().setCctProfileLightValues(1, channelA, channelB, brightness, channelC, -1);
            UserSession.getInstance().setCctProfileCustomName(1, name);
            UserSession.getInstance().saveIndexedBitmap(1, icon, filesDir);
        } else if (layout == cctCs2Layout) {
            UserSession.getInstance().setCctProfileLightValues(2, channelA, channelB, brightness, channelC, -1);
            UserSession.getInstance().setCctProfileCustomName(2, name);
            UserSession.getInstance().saveIndexedBitmap(2, icon, filesDir);
        } else if (layout == cctCs3Layout) {
            UserSession.getInstance().setCctProfileLightValues(3, channelA, channelB, brightness, channelC, -1);
            UserSession.getInstance().setCctProfileCustomName(3, name);
            UserSession.getInstance().saveIndexedBitmap(3, icon, filesDir);
        } else if (layout == cctCs4Layout) {
            UserSession.getInstance().setCctProfileLightValues(4, channelA, channelB, brightness, channelC, -1);
            UserSession.getInstance().setCctProfileCustomName(4, name);
            UserSession.getInstance().saveIndexedBitmap(4, icon, filesDir);
        }
    }


    /**
     * Opens the edit popup for a slot, seeded with its stored channels, brightness, third value
     * and name. It also receives the shared callback, the bitmap and the slot's image and label
     * views.
     */
    void showEditPopup(LinearLayout layout, Bitmap bitmap, ImageView imageView, TextView textView) {
        int channelA = getChannelA(layout);
        int channelB = getChannelB(layout);
        int brightness = getBrightness(layout);
        int channelC = getChannelC(layout);
        String name = getSlotName(layout);
        FragmentActivity activity = self.getActivity();
        ActionCallback2 actionCallback = callback;
        // Kept in profilePopup so that a crop result arriving in onActivityResult reaches this
        // popup; a later call replaces it.
        profilePopup = new ProfilesImageControl(this, activity, channelA, channelB, brightness, name, actionCallback,
                bitmap, channelC, layout, imageView, textView);
        profilePopup.show(rootLayout);
    }


    /**
     * Reads a slot's A channel through getCctProfileWarmValue under the slot key. The first three
     * slots and unknown layouts give -1, which selectLayout treats as not set.
     */
    private int getChannelA(LinearLayout slot) {
        if (slot == cct1_4Layout) return UserSession.getInstance().getCctProfileWarmValue(14);
        if (slot == cct2_1Layout) return UserSession.getInstance().getCctProfileWarmValue(21);
        if (slot == cct2_2Layout) return UserSession.getInstance().getCctProfileWarmValue(22);
        if (slot == cct2_3Layout) return UserSession.getInstance().getCctProfileWarmValue(23);
        if (slot == cct2_4Layout) return UserSession.getInstance().getCctProfileWarmValue(24);
        if (slot == cct3_1Layout) return UserSession.getInstance().getCctProfileWarmValue(31);
        if (slot == cct3_2Layout) return UserSession.getInstance().getCctProfileWarmValue(32);
        if (slot == cct3_3Layout) return UserSession.getInstance().getCctProfileWarmValue(33);
        if (slot == cct3_4Layout) return UserSession.getInstance().getCctProfileWarmValue(34);
        if (slot == cctCs1Layout) return UserSession.getInstance().getCctProfileWarmValue(1);
        if (slot == cctCs2Layout) return UserSession.getInstance().getCctProfileWarmValue(2);
        if (slot == cctCs3Layout) return UserSession.getInstance().getCctProfileWarmValue(3);
        if (slot == cctCs4Layout) return UserSession.getInstance().getCctProfileWarmValue(4);
        return -1;
    }



    /**
     * Sends a pattern code with a stored value for the first three slots. When nothing is stored,
     * the value defaults to 3 for code 0x01 and to 8 for 0x02 and 0x03. Any other code keeps -1,
     * which the byte cast sends as 0xFF.
     */
    private void sendMode(byte patternCode) {
        int presetSlot = -1;
        if (patternCode == (byte) 0x01) { presetSlot = getPresetValue(cct1_1Layout); if (presetSlot == -1) presetSlot = 3; }
        else if (patternCode == (byte) 0x02) { presetSlot = getPresetValue(cct1_2Layout); if (presetSlot == -1) presetSlot = 8; }
        else if (patternCode == (byte) 0x03) { presetSlot = getPresetValue(cct1_3Layout); if (presetSlot == -1) presetSlot = 8; }
        // getOffsetCommand receives false for the local broadcast and true for the remote send to
        // addresses[0]. The value is cast to a byte, so only its low 8 bits reach the command.
        if (!remoteControl) {
            DeviceManager.getInstance().sendToMany(addresses, ExtraCommandBuilder.getOffsetCommand(patternCode, false, (byte) presetSlot));
        } else {
            sendWithLoading(ExtraCommandBuilder.getOffsetCommand(patternCode, true, (byte) presetSlot), addresses[0]);
        }
    }


    /**
     * Opens a ProfilesTripleValueControl seeded with the slot's stored A, B and brightness; A or B
     * may be -1 when nothing is stored.
     */
    void showCctPopup(LinearLayout layout, int index) {
        int channelA = getChannelA(layout);
        int channelB = getChannelB(layout);
        int brightness = getBrightness(layout);
        FragmentActivity activity = self.getActivity();
        new ProfilesTripleValueControl(this, activity, channelA, channelB, brightness, index, layout).show(rootLayout);
    }

    /**
     * Uses the same key mapping as getChannelA, reading getCctProfileCoolValue; it gives -1 for
     * the first three slots and unknown layouts.
     */
    final int getChannelB(LinearLayout slot) {
        if (slot == cct1_4Layout) return UserSession.getInstance().getCctProfileCoolValue(14);
        if (slot == cct2_1Layout) return UserSession.getInstance().getCctProfileCoolValue(21);
        if (slot == cct2_2Layout) return UserSession.getInstance().getCctProfileCoolValue(22);
        if (slot == cct2_3Layout) return UserSession.getInstance().getCctProfileCoolValue(23);
        if (slot == cct2_4Layout) return UserSession.getInstance().getCctProfileCoolValue(24);
        if (slot == cct3_1Layout) return UserSession.getInstance().getCctProfileCoolValue(31);
        if (slot == cct3_2Layout) return UserSession.getInstance().getCctProfileCoolValue(32);
        if (slot == cct3_3Layout) return UserSession.getInstance().getCctProfileCoolValue(33);
        if (slot == cct3_4Layout) return UserSession.getInstance().getCctProfileCoolValue(34);
        if (slot == cctCs1Layout) return UserSession.getInstance().getCctProfileCoolValue(1);
        if (slot == cctCs2Layout) return UserSession.getInstance().getCctProfileCoolValue(2);
        if (slot == cctCs3Layout) return UserSession.getInstance().getCctProfileCoolValue(3);
        if (slot == cctCs4Layout) return UserSession.getInstance().getCctProfileCoolValue(4);
        return -1;
    }


    /**
     * Like showCctPopup, but also passes the third value from getChannelC and opens a
     * ProfilesQuadValueControl.
     */
    void showCctModePopup(LinearLayout layout, int index) {
        int channelA = getChannelA(layout);
        int channelB = getChannelB(layout);
        int brightness = getBrightness(layout);
        int channelC = getChannelC(layout);
        FragmentActivity activity = self.getActivity();
        new ProfilesQuadValueControl(this, activity, channelA, channelB, brightness, channelC, index, layout).show(rootLayout);
    }

    /**
     * Third value per slot, read through getCctProfileMinuteValue with the same keys; it gives -1
     * for the first three slots and unknown layouts.
     */
    final int getChannelC(LinearLayout slot) {
        if (slot == cct1_4Layout) return UserSession.getInstance().getCctProfileMinuteValue(14);
        if (slot == cct2_1Layout) return UserSession.getInstance().getCctProfileMinuteValue(21);
        if (slot == cct2_2Layout) return UserSession.getInstance().getCctProfileMinuteValue(22);
        if (slot == cct2_3Layout) return UserSession.getInstance().getCctProfileMinuteValue(23);
        if (slot == cct2_4Layout) return UserSession.getInstance().getCctProfileMinuteValue(24);
        if (slot == cct3_1Layout) return UserSession.getInstance().getCctProfileMinuteValue(31);
        if (slot == cct3_2Layout) return UserSession.getInstance().getCctProfileMinuteValue(32);
        if (slot == cct3_3Layout) return UserSession.getInstance().getCctProfileMinuteValue(33);
        if (slot == cct3_4Layout) return UserSession.getInstance().getCctProfileMinuteValue(34);
        if (slot == cctCs1Layout) return UserSession.getInstance().getCctProfileMinuteValue(1);
        if (slot == cctCs2Layout) return UserSession.getInstance().getCctProfileMinuteValue(2);
        if (slot == cctCs3Layout) return UserSession.getInstance().getCctProfileMinuteValue(3);
        if (slot == cctCs4Layout) return UserSession.getInstance().getCctProfileMinuteValue(4);
        return -1;
    }

    /**
     * Unlike the channel readers, the fallback for an unmatched layout is 100, not -1.
     */
    final int getBrightness(LinearLayout slot) {
        if (slot == cct1_4Layout) return UserSession.getInstance().getCctProfileLuminanceValue(14);
        if (slot == cct2_1Layout) return UserSession.getInstance().getCctProfileLuminanceValue(21);
        if (slot == cct2_2Layout) return UserSession.getInstance().getCctProfileLuminanceValue(22);
        if (slot == cct2_3Layout) return UserSession.getInstance().getCctProfileLuminanceValue(23);
        if (slot == cct2_4Layout) return UserSession.getInstance().getCctProfileLuminanceValue(24);
        if (slot == cct3_1Layout) return UserSession.getInstance().getCctProfileLuminanceValue(31);
        if (slot == cct3_2Layout) return UserSession.getInstance().getCctProfileLuminanceValue(32);
        if (slot == cct3_3Layout) return UserSession.getInstance().getCctProfileLuminanceValue(33);
        if (slot == cct3_4Layout) return UserSession.getInstance().getCctProfileLuminanceValue(34);
        if (slot == cctCs1Layout) return UserSession.getInstance().getCctProfileLuminanceValue(1);
        if (slot == cctCs2Layout) return UserSession.getInstance().getCctProfileLuminanceValue(2);
        if (slot == cctCs3Layout) return UserSession.getInstance().getCctProfileLuminanceValue(3);
        if (slot == cctCs4Layout) return UserSession.getInstance().getCctProfileLuminanceValue(4);
        return 100;
    }

    /**
     * Custom slots return their stored name, which loadCustomSlot checks for null and empty; every
     * other layout gets the default custom-label text.
     */
    final String getSlotName(LinearLayout slot) {
        if (slot == cctCs1Layout) return UserSession.getInstance().getCctProfileCustomName(1);
        if (slot == cctCs2Layout) return UserSession.getInstance().getCctProfileCustomName(2);
        if (slot == cctCs3Layout) return UserSession.getInstance().getCctProfileCustomName(3);
        if (slot == cctCs4Layout) return UserSession.getInstance().getCctProfileCustomName(4);
        return (String) self.getText(R.string.TaB_CCT_custom);
    }
    


    

    
    /**
     * Marks the slot that matches a pattern code, using the same codes selectLayout sends: 0x01 to
     * 0x03, 0xD1 to 0xD7, 0x95 for cct3_3Layout and 0x96 to 0x9A. It does not reset the other
     * backgrounds, and an unknown code changes nothing.
     */
    public final void highlightLayout(byte patternCode) {
        if (patternCode == (byte) 0x01) cct1_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x02) cct1_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x03) cct1_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD1) cct1_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD2) cct2_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD3) cct2_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD4) cct2_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD5) cct2_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD6) cct3_1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0xD7) cct3_2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x95) cct3_3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x96) cct3_4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x97) cctCs1Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x98) cctCs2Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x99) cctCs3Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
        if (patternCode == (byte) 0x9A) cctCs4Layout.setBackgroundDrawable(self.getResources().getDrawable(R.drawable.btn_style_selected));
    }
    
    





  
    /**
     * Adds nothing to the base class behaviour when the view is torn down.
     */
    @Override
    public void onDestroyView(){
               
        super.onDestroyView();
    }
}
