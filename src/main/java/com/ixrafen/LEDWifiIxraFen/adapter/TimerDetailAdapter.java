/*
 * Builds one row per TimerDetailItem showing its start time, its days, its on/off action and what
 * the lights are set to, with that last part laid out by the product type given to the
 * constructor. getView reads the item, formats the time and day text, then branches first on
 * product types 160/161, then on whether the timer is enabled and on its mode value. The result is
 * a colour swatch, warm and cool white percentages, a single brightness percentage or a mode name
 * found through LedModes. The view fields are shared scratch state that each getView call
 * overwrites.
 */
package com.ixrafen.LEDWifiIxraFen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrafen.LEDWifiIxraFen.Model.TaggedValue;
import com.ixrafen.LEDWifiIxraFen.Model.TimerDetailItem;
import com.ixrafen.LEDWifiIxraFen.R;
import com.ixrafen.LEDWifiIxraFen.View.BorderTextView;
import com.ixrafen.LEDWifiIxraFen.data.LedModes;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class TimerDetailAdapter extends BaseAdapter
{

  Context context;
  ArrayList items;
  LayoutInflater inflater;
  /**
   * Pads to at least two digits, so 7 prints as 07 while values of 100 or more keep all their
   * digits.
   */
  DecimalFormat dd = null;
  int productType;
  /**
   * These fields and the ones below refer to the views of whichever row getView built last, since
   * each call overwrites them.
   */
  TextView timeText;
  TextView powerText;
  BorderTextView colorView;
  TextView rgbLabel;
  TextView wwInfo;
  TextView runModeText;
  TextView dayText;
  LinearLayout modeLayout;
  ImageView bodySenseIcon;
  
  /**
   * modelID is stored as productType, which selects the layout rules in getView.
   */
  public TimerDetailAdapter(Context context, ArrayList items, int modelID)
  {
    this.productType = modelID;
    this.items = items;
    this.context = context;
    this.inflater = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.dd = new DecimalFormat("00");
  }
  
  /**
   * Casts the raw list element, so anything other than a TimerDetailItem throws
   * ClassCastException.
   */
  public final TimerDetailItem getTimerItem(int position)
  {
    TimerDetailItem time = (TimerDetailItem) this.items.get(position);
    return time;
  }
  
  public final int getCount()
  {
    return this.items.size();
  }
  
  public final Object getItem(int position)
  {
    return getTimerItem(position);
  }
  
  public final long getItemId(int position)
  {
    return position;
  }

  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    
    // A new row is inflated on each call, so visibilities start from the layout defaults and only
    // those set below differ.
    convertView = this.inflater.inflate(R.layout.uc_cell_timeritem, null);
    this.timeText = ((TextView) convertView.findViewById(R.id.tvTime));
    this.powerText = ((TextView) convertView.findViewById(R.id.tvPowerOn));
    this.colorView = ((BorderTextView) convertView.findViewById(R.id.tvStaticColor));
    this.rgbLabel = ((TextView) convertView.findViewById(R.id.tvRGBLable));
    this.wwInfo = ((TextView) convertView.findViewById(R.id.tvWWInfo));
    this.runModeText = ((TextView) convertView.findViewById(R.id.tvRunMode));
    this.dayText = ((TextView) convertView.findViewById(R.id.tvDayInfo));
    this.modeLayout = ((LinearLayout) convertView.findViewById(R.id.layoutToMode));
    this.bodySenseIcon = ((ImageView) convertView.findViewById(R.id.ivBodySense));
    TimerDetailItem timerDetailItem = (TimerDetailItem) this.items.get(position);
    
    // Hour 7 and minute 5 format as 07:05.
    this.timeText.setText(String.valueOf(this.dd.format(timerDetailItem.hour)) + ":" + this.dd.format(timerDetailItem.minute));
    boolean[] weekdays = timerDetailItem.getWeekdays();
    // With no weekday selected the row shows a calendar date instead, adding 2000 to the stored
    // year and padding month and day, so month 3 prints as 03.
    if (TimerDetailItem.noneTrue(weekdays)) {
      //设置日期
      this.dayText.setText(String.valueOf(this.dd.format(2000 + timerDetailItem.year)) + "-" + this.dd.format(timerDetailItem.month) + "-" + this.dd.format(timerDetailItem.day));
    }
    else
    {
      // Some but not all days selected: all seven names are listed in order, index 0 as TIMER_Mo
      // through 6 as TIMER_Su, and unselected names are wrapped in a font tag so Html.fromHtml
      // draws them in the #d9dce3 colour; all seven selected gives the every-day string instead.
      if (!TimerDetailItem.allTrue(weekdays))
      {
        String dayInfo = "";
        for (int i = 0; i < weekdays.length; i++)
        {
          boolean selected = weekdays[i];
          String dayName = "";
          if (i == 0) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Mo)) + " ";
          }
          else if (i == 1) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Tu)) + " ";
          }
          else if (i == 2) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_We)) + " ";
          }
          else if (i == 3) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Th)) + " ";
          }
          else if (i == 4) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Fr)) + " ";
          }
          else if (i == 5) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Sa)) + " ";
          }
          else if (i == 6) {
            dayName = String.valueOf(this.context.getString(R.string.TIMER_Su)) + " ";
          }
          if (selected) {
            dayInfo = String.valueOf(dayInfo) + dayName;
          } else {
            dayInfo = String.valueOf(dayInfo) + "<font color=\"#d9dce3\">" + dayName + "</font>";
          }
        }
        this.dayText.setText(Html.fromHtml(dayInfo));
      }
      else
      {
        
            this.dayText.setText(this.context.getString(R.string.TIMER_Every_Day));
      }
    }
    
    // Product types 160 and 161 hide the swatch and white-level views and show a brightness
    // percentage from the speed field; modeLayout keeps its layout visibility in this branch.
    if ((this.productType == 161) || (this.productType == 160))
    {
      this.colorView.setVisibility(View.GONE);
      this.rgbLabel.setVisibility(View.GONE);
      this.wwInfo.setVisibility(View.GONE);
      this.bodySenseIcon.setVisibility(View.VISIBLE);

      //亮度缩放比
      float br = (float) ((timerDetailItem.speed & 0xFF) / 255.0F);
      // br scales the low byte of speed to 0..1, so speed 128 gives about 0.502, which truncates
      // to 50%. Mode 37 shows the body-sense icon with that percentage and hides the power text;
      // any other mode shows ON or OFF, with the percentage only when enabled.
      if (timerDetailItem.mode == 37) {
          this.bodySenseIcon.setVisibility(View.VISIBLE);
          this.powerText.setVisibility(View.GONE);
          bodySenseIcon.setImageResource(R.drawable.body_sense_on);
          this.powerText.setText("");
          this.runModeText.setVisibility(View.VISIBLE);
          this.runModeText.setText("亮度：" + ((int)(br * 100)) + "%"  );
      } else {
          bodySenseIcon.setVisibility(View.GONE);
          this.powerText.setVisibility(View.VISIBLE);
          if (!timerDetailItem.enabled) {
              this.powerText.setText(this.context.getString(R.string.txt_OFF));
              this.runModeText.setVisibility(View.VISIBLE);
              this.runModeText.setText("");
          } else {
              this.powerText.setText(this.context.getString(R.string.txt_ON));
              this.runModeText.setVisibility(View.VISIBLE);
              this.runModeText.setText("亮度：" + ((int)(br * 100)) + "%"  );
          }
      }
    }
    else
    {
      // Other product types always show ON or OFF; a disabled timer or mode 0 hides the mode area
      // with INVISIBLE, which keeps its space in the row.
      bodySenseIcon.setVisibility(View.GONE);
      //回复模式 true:打开 false:关闭
      if (timerDetailItem.enabled) {
        this.powerText.setText(this.context.getString(R.string.txt_ON));
      } else {
        this.powerText.setText(this.context.getString(R.string.txt_OFF));
      }
      if (!timerDetailItem.enabled)
      {
        this.modeLayout.setVisibility(View.INVISIBLE);
      }
      else
      {
        
        this.modeLayout.setVisibility(View.VISIBLE);
        
        if (timerDetailItem.mode == 0)
        {
          this.modeLayout.setVisibility(View.INVISIBLE);
        }
        else if ((timerDetailItem.mode == 97) || (timerDetailItem.mode == 65))
        {
          // Modes 97 and 65 show a static colour setting; which of the swatch and white-level
          // views stay depends on productType.
          this.colorView.setVisibility(View.VISIBLE);
          this.rgbLabel.setVisibility(View.VISIBLE);
          this.wwInfo.setVisibility(View.VISIBLE);
          this.runModeText.setVisibility(View.GONE);
          // Product types 34, 18, 66, 19 and 50 show only white levels: speed fills {WW} and
          // brightness fills {CW} in the CCT template, so speed 255 and brightness 64 give 100%
          // and 25%.
          if ((this.productType == 34) || (this.productType == 18) || (this.productType == 66) || (this.productType == 19) || (this.productType == 50))
          {
            this.colorView.setVisibility(View.GONE);
            this.rgbLabel.setVisibility(View.GONE);

            float wwBrightness = (timerDetailItem.speed & 0xFF) / 255.0F;
            float cwBrightness = (timerDetailItem.brightness & 0xFF) / 255.0F;
            String str = this.context.getString(R.string.TIMER_modeRunMode_CCT);
            str = str.replace("{WW}", (new StringBuilder(String.valueOf(String.valueOf(Math.round(wwBrightness * 100.0F)))).append("%").toString()));
            str = str.replace("{CW}", (new StringBuilder(String.valueOf(String.valueOf(Math.round(cwBrightness * 100.0F)))).append("%").toString()));
            this.wwInfo.setText(str);
            // Returns the same view the final return would.
            return convertView;
          }
          else if ((this.productType == 21) || (this.productType == 37))
          {
            // Product types 21 and 37 read RGB from speed, brightness and colorIndex and white
            // levels from direction and reserved; any non-zero RGB byte shows the swatch,
            // otherwise the CCT template shows direction as {WW} and reserved as {CW}, so all-zero
            // RGB with direction 128 shows 50%.
            int r = (timerDetailItem.speed & 0xFF);
            int g = (timerDetailItem.brightness & 0xFF);
            int b = (timerDetailItem.colorIndex & 0xFF);
            int w = (timerDetailItem.direction & 0xFF);
            int c = (timerDetailItem.reserved & 0xFF);
            if ((r > 0) || (g > 0) || (b > 0))
            {
              this.colorView.setBackgroundColor(Color.rgb(r, g, b));
              this.wwInfo.setText("");

            }
            else
            {
              this.colorView.setVisibility(View.GONE);
              this.rgbLabel.setVisibility(View.GONE);

              String str = this.context.getString(R.string.TIMER_modeRunMode_CCT);
              str = str.replace("{WW}", (new StringBuilder(String.valueOf(String.valueOf(Math.round(w / 255.0F * 100.0F)))).append("%").toString()));
              str = str.replace("{CW}", (new StringBuilder(String.valueOf(String.valueOf(Math.round(c / 255.0F * 100.0F)))).append("%").toString()));

              this.wwInfo.setText(str);
              return convertView;
            }
          }
          else if (this.productType == 51)
          {
            // Product type 51 shows the RGB swatch only and clears the white text.
            int r = (timerDetailItem.speed & 0xFF);
            int g = (timerDetailItem.brightness & 0xFF);
            int b = (timerDetailItem.colorIndex & 0xFF);
            this.colorView.setBackgroundColor(Color.rgb(r, g, b));
            this.wwInfo.setText("");
          }
          else if (this.productType == 49)
          {
            // Product type 49 hides the swatch and shows one brightness percentage taken from
            // direction, rounded, so 128 gives 50%.
            this.colorView.setVisibility(View.GONE);
            this.rgbLabel.setVisibility(View.GONE);
            float wwBrightness = (timerDetailItem.direction & 0xFF) / 255.0F;
            this.wwInfo.setText(this.context.getString(R.string.str_Brightness) + ":" + String.valueOf(Math.round(wwBrightness * 100.0F)) + "%");
          }
          else
          {
            // Any other product type shows the RGB swatch plus a warm-white percentage from
            // direction.
            this.colorView.setBackgroundColor(Color.rgb(timerDetailItem.speed & 0xFF, timerDetailItem.brightness & 0xFF, timerDetailItem.colorIndex & 0xFF));
            float wwBrightness = (timerDetailItem.direction & 0xFF) / 255.0F;
            this.wwInfo.setText(this.context.getString(R.string.TIMER_WW_Lable) + " " + String.valueOf(Math.round(wwBrightness * 100.0F)) + "%");
          }
        }
        else
        {
          // All other modes are looked up as names: localized modes for product types 4, 51, 20,
          // 68, 84, 21 and 37, preset modes for 128 and default modes for 129; any other product
          // type leaves lm null, and a null lm hides the mode area.
          TaggedValue lm = null;
          if((this.productType == 4) || (this.productType == 51) || (this.productType == 20) || (this.productType == 68) || (this.productType == 84) || (this.productType == 21) || (this.productType == 37))
          {
            lm = LedModes.findLocalizedMode(timerDetailItem.mode, this.context);
          }
          else if (this.productType == 128)
          {
            lm = LedModes.findPresetMode(timerDetailItem.mode);
          }
          else if (this.productType == 129)
          {
            lm = LedModes.findDefaultMode(timerDetailItem.mode);
          }
          
          if (lm != null)
          {
            // A named mode replaces the colour views with its text in runModeText.
            this.colorView.setVisibility(View.GONE);
            this.rgbLabel.setVisibility(View.GONE);
            this.wwInfo.setVisibility(View.GONE);
            this.runModeText.setVisibility(View.VISIBLE);
            this.runModeText.setText(lm.text);
          }
          else
          {
            this.modeLayout.setVisibility(View.INVISIBLE);
          }
        }
      }
    }
    return convertView;
  }
}
