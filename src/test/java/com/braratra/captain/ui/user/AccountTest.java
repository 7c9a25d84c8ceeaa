/*
 * Opens the personal info screen from the drawer of a logged-in main screen while the server
 * answers from the "account.json" fixture, and checks the account and phone it shows. One test
 * feeds a picture through the album picker and follows it through a file upload and an avatar save
 * into the cached user. The other drives the change-password form through a mismatch and then a
 * match, which sends one request and ends at the login screen.
 */
package com.braratra.captain.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.ui.LoginMoreActivity;
import com.braratra.captain.ui.user.ui.ModifyPwdActivity;
import com.braratra.captain.ui.user.ui.PersonalInfoActivity;
import com.braratra.captain.utils.CacheManage;

import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import platform.PlatformServer;

/** The drawer's personal info: the account shown, a new avatar and a new password. */
public class AccountTest extends PlatformTestBase {

    /**
     * setText fires the EditText's text watchers just as typing would, so enabling rules tied to
     * the fields still run.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aPictureFromTheAlbumIsUploadedAndSavedAsTheAvatar() throws Exception {
        serve("account.json");
        PersonalInfoActivity info = fromDrawer(loginToMain(), 1, PersonalInfoActivity.class);
        assertEquals("张三", text(info, R.id.system_personal_account));
        assertEquals("13800000001", text(info, R.id.tv_phone));

        // The storage and media permissions are granted and an external dir is added before the
        // tap, so the album option has both to work with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        ShadowEnvironment.addExternalDir("sdcard");
        info.findViewById(R.id.Rl_userIcon).performClick();
        // The avatar tap shows a dialog. Its album button starts ACTION_PICK for a result, which
        // the shadow records instead of launching.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFromAlbum).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/42");
        // For the picked uri the content resolver returns a real PNG from the app's resources,
        // giving the screen image bytes to upload.
        shadowOf(info.getContentResolver()).registerInputStream(picture, new FileInputStream("src/main/res/mipmap-xhdpi/logo.png"));
        // Replays RESULT_OK with the picture uri to the screen as if the gallery had answered.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        // The save runs in the background, so the test waits until the cached user's pic_url
        // becomes the saved avatar path.
        waitUntil("the avatar saved", () -> "userAvatar/u-1.jpg".equals(CacheManage.getInstance().getUserInfo().getPic_url()));
        // The picture first goes to the file upload endpoint as a ".jpg" part. Then saveUserAvatar
        // sends that path with the user id "u-1".
        assertTrue(server.requests("driverInfo/saveDrvInterviewFile").get(0).param("multipartFile").endsWith(".jpg"));
        PlatformServer.Request save = server.requests("phoneSysUser/saveUserAvatar").get(0);
        assertEquals("u-1", save.param("userId"));
        assertEquals("userAvatar/u-1.jpg", save.param("userAvatar"));
    }

    @Test
    public void aNewPasswordIsSentAndLogsOutButAMismatchOrAnEmptyFieldIsRefused() throws Exception {
        serve("account.json");
        PersonalInfoActivity info = fromDrawer(loginToMain(), 1, PersonalInfoActivity.class);
        info.findViewById(R.id.rl_change_pwd).performClick();
        ModifyPwdActivity modify = next(info, ModifyPwdActivity.class);
        idle(); // ButterKnife takes the next click after a posted task
        type(modify, R.id.et_old_pwd, "123456");
        type(modify, R.id.et_new_pwd, "abc12345");
        // With the confirmation field still empty, commit stays disabled.
        assertFalse(modify.findViewById(R.id.bt_commit).isEnabled());
        type(modify, R.id.et_new_pwd_again, "abc12346");
        modify.findViewById(R.id.bt_commit).performClick();
        assertTrue(toastShown(modify.getString(R.string.new_again_pwd_not_same)));
        // Idles again so the next commit click is accepted, for the same reason as the first idle.
        idle();

        type(modify, R.id.et_new_pwd_again, "abc12345");
        modify.findViewById(R.id.bt_commit).performClick();
        // A successful change starts LoginMoreActivity, which logs the user out.
        awaitStarted(modify, LoginMoreActivity.class);
        PlatformServer.Request change = server.requests("phoneLogon/getModifyPassWordForMobile").get(0);
        assertEquals("123456", change.param("oldPass"));
        assertEquals("abc12345", change.param("newPass"));
        assertEquals(1, server.requests("phoneLogon/getModifyPassWordForMobile").size());
        // The stored password is cleared to the empty string after the change.
        assertEquals("", CacheManage.getInstance().getUserPwd());
    }
}
