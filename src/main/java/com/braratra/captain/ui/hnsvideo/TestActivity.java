/*
 * Test screen with two buttons. One opens live video play with a sample device number and channels
 * 1 and 2. The other opens the playback search settings, prefilled for today.
 */
package com.braratra.captain.ui.hnsvideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TestActivity extends AppCompatActivity {

  @BindView(R.id.button) Button button;
  @BindView(R.id.button2) Button button2;

  String carNo = "测A00000";
  String simNo = "01800000000";
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_test);
    ButterKnife.bind(this);

    button.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        List<String> channels = new ArrayList<>();
        channels.add("1");
        channels.add("2");
        // The channels are joined with commas, and "0" is prefixed to the number string.
        HnsRealVideoPlayActivity.startToRealVideoPlayActivity(
            TestActivity.this, carNo,"0"+simNo,2, CommonUtil.strListToStr(channels,","));
      }
    });
    button2.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        go2HnsVideoSearchSettingActivity();
      }
    });

  }
  /**
   * Fills every extra that getIntentData reads. LOC is 1 and RECTYPE is -1 (ALL), the date is
   * today with a 1-based month, and BEG 0 to END 86399 covers 00:00:00 to 23:59:59, the whole day.
   */
  private void go2HnsVideoSearchSettingActivity() {
    List<String> channels = new ArrayList<>();
    channels.add("1");
    channels.add("2");
    Intent intent = new Intent(this, HnsVideoSearchSettingActivity.class);
    Calendar calendar = Calendar.getInstance();
    int YEAR = calendar.get(Calendar.YEAR);
    int MON = calendar.get(Calendar.MONTH) + 1;
    int DAY = calendar.get(Calendar.DAY_OF_MONTH);
    intent.putExtra("LOC", 1);
    intent.putExtra("RECTYPE", -1);
    intent.putExtra("YEAR", YEAR);
    intent.putExtra("MON", MON);
    intent.putExtra("DAY", DAY);
    intent.putExtra("BEG", 0);
    intent.putExtra("END", 86399);
    intent.putExtra("channels", CommonUtil.strListToStr(channels,","));
    // SIZE 2 matches the two channels, so the channel dialog reads only entries that exist.
    intent.putExtra("SIZE", 2);
    intent.putExtra("DID", "0"+simNo);
    intent.putExtra("carNo", carNo);
    startActivityForResult(intent, 0);
  }

}
