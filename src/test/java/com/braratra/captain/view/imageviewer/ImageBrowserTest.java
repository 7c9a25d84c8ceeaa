/*
 * Tests the attendance photo viewer end to end. The fake server returns one attendance whose
 * imgUrl joins two served image files with semicolons. The test walks from the home tile through
 * the record and detail screens, opens the second photo, and swipes back to the first. It then
 * saves that photo and compares the bytes written to the first MediaStore image with the file
 * FIRST.
 */
package com.braratra.captain.view.imageviewer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.driver.ui.AttendanceDetailActivity;
import com.braratra.captain.ui.driver.ui.AttendanceRecordActivity2;
import com.braratra.captain.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The photos of a face attendance, reached from the home tile 考勤记录, in the full-screen viewer. */
public class ImageBrowserTest extends PlatformTestBase {

    /**
     * Served as the first photo and also read back as the expected saved bytes.
     */
    private static final String FIRST = "src/main/res/mipmap-xhdpi/car_status1_active.png";

    @Test
    public void theAttendancePhotosPageAndTheShownOneIsSavedToTheAlbum() throws Exception {
        server.setData("phoneDrvHome/getLastTwoMonthsAttendance", "{\"faceCount\":1}");
        // Each put returns the address the fake server serves that file at. imgUrl is a
        // ";"-separated list that also ends in ";", in the form "a;b;".
        String photos = server.files().put("sign-1.png", Files.readAllBytes(Paths.get(FIRST))) + ";"
                + server.files().put("sign-2.png", Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/logo.png"))) + ";";
        server.setData("phoneDrvHome/getDriverSignInfoList", "{\"recogSucceedCount\":1,\"recogFailedCount\":0,\"pageInfo\":{\"list\":[{"
                + "\"licPltNo\":\"示A00001\",\"lineName\":\"1路\",\"driverName\":\"王师傅\",\"signInTime\":\"2024-05-20 06:00:00\","
                + "\"status\":\"1\",\"imgUrl\":\"" + photos + "\"}]}}");
        MainActivity main = openHomeTile("考勤记录");
        AttendanceRecordActivity2 record = next(main, AttendanceRecordActivity2.class);
        tapWhenShown(page(record), "示A00001");
        AttendanceDetailActivity detail = next(record, AttendanceDetailActivity.class);
        ((ViewGroup) detail.findViewById(R.id.llAttendancePhoto)).getChildAt(1).performClick();

        // Tapping child 1 of the photo row opens the viewer on the second photo, hence "2/2".
        ImageBrowserActivity browser = next(detail, ImageBrowserActivity.class);
        TextView counter = browser.findViewById(R.id.navigation);
        assertEquals("2/2", counter.getText().toString());
        ((RecyclerView) browser.findViewById(R.id.rv)).smoothScrollToPosition(0); // a swipe back
        // smoothScrollToPosition animates. Idling the main looper for two seconds lets the scroll
        // finish and the counter follow the new page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("1/2", counter.getText().toString());

        // Without this grant, the save would stop at the storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // the album's first picture (Robolectric's media provider numbers them from 1)
        shadowOf(browser.getContentResolver()).registerOutputStream(
                android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), album);
        // Download saves the page now shown, which after the swipe is the first photo.
        browser.findViewById(R.id.download).performClick();
        waitUntil("the picture saved", () -> toastShown("保存成功"));
        // Matching FIRST rather than logo.png proves that the shown photo was saved, not the one
        // the viewer opened on.
        assertArrayEquals(Files.readAllBytes(Paths.get(FIRST)), album.toByteArray());
    }
}
