/*
 * Tests the extinguisher screens with extinguisher.json served and the camera permission granted.
 * It covers the report list and its two filters, and a QR scan that finds a known code, edits its
 * archive and saves a monthly state. A second scan finds a label with no archive and creates one.
 * An OCR photo is read into a code, confirmed and looked up. The capture helper walks from the
 * home tile to CaptureActivity in QR or OCR mode. The decode steps are driven through the
 * CaptureFragment that it holds.
 */
package com.braratra.captain.ui.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.braratra.captain.PlatformTestBase;
import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.ui.CaptureFragment;

import platform.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kotlin.jvm.functions.Function1;

/** Extinguishers: the report list and its filters, the QR and OCR checks, the monthly state and the archive. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExtinguisherTest extends PlatformTestBase {

    /**
     * Set before each test by login, so every test starts on the main screen.
     */
    private MainActivity main;

    /**
     * Runs before each test: the data is served before the login, and undeclared activities throw
     * from then on.
     */
    @Before
    public void login() throws Exception {
        serve("extinguisher.json");
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = loginToMain();
    }

    @Test
    public void theReportListFiltersAndOpensTheCheck() throws Exception {
        main.findViewById(R.id.llWaitXJ).performClick();
        ExtinguisherReportActivity report = next(main, ExtinguisherReportActivity.class);
        View rows = report.findViewById(R.id.rv_content);
        waitUntil("the rows", () -> barred(rows).contains("MHQ-0002"));
        assertTrue(barred(rows), barred(rows).startsWith("编码：|MHQ-0001|车辆灭火器|规格：|4KG|所属车辆：|示A00001|所属线路：|1路|"));
        assertTrue(barred(rows), barred(rows).contains("MHQ-0002|场站灭火器|规格：|8KG|所属机构：|第一分公司|所属部门：|北站|"));
        // The list opened from home asks for abnormal type 1 by default.
        assertEquals("1", server.requests("phoneFeCheck/getExpiredFeInfo").get(0).param("abnormalType"));

        report.findViewById(R.id.db_param).performClick();
        tap(page(report), "场站灭火器");
        // Each filter choice sends a new request, so the request count shows that the filter was
        // applied.
        waitUntil("the station filter", () -> server.requests("phoneFeCheck/getExpiredFeInfo").size() == 2);
        report.findViewById(R.id.db_type).performClick();
        tap(page(report), "待换粉");
        waitUntil("the type filter", () -> server.requests("phoneFeCheck/getExpiredFeInfo").size() == 3);
        assertEquals("2", server.requests("phoneFeCheck/getExpiredFeInfo").get(2).param("feType"));
        assertEquals("2", server.requests("phoneFeCheck/getExpiredFeInfo").get(2).param("abnormalType"));

        report.findViewById(com.braratra.cloud.captain.R.id.nav_right_img).performClick();
        next(report, ExtinguisherCheckActivity.class);
    }

    /**
     * Opens the check screen from its home tile, waiting for the tile to appear, and picks the QR
     * button when qrCode is true and the OCR button otherwise. It returns the capture screen that
     * opens.
     */
    private CaptureActivity capture(boolean qrCode) throws Exception {
        tapWhenShown(main.findViewById(R.id.rv_func_list), "灭火器检查");
        ExtinguisherCheckActivity check = next(main, ExtinguisherCheckActivity.class);
        check.findViewById(qrCode ? R.id.btQRCode : R.id.btOcr).performClick();
        return next(check, CaptureActivity.class);
    }

    /**
     * The scanner fragment sits in R.id.flContainer of the capture screen.
     */
    private static CaptureFragment fragment(CaptureActivity capture) {
        return (CaptureFragment) capture.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    @Test
    public void aScannedCodeOpensItsMonthlyCheckOrANewArchive() throws Exception {
        CaptureActivity capture = capture(true);
        // Feeds a decoded QR result straight to the fragment, as a camera scan would.
        fragment(capture).handleDecode(new Result("https://fe.example/check?lableCode=FE20240001", null, null, BarcodeFormat.QR_CODE));
        UpdateExtinguisherStateActivity update = awaitNext(capture, UpdateExtinguisherStateActivity.class);
        // Only the lableCode parameter of the scanned address is sent as the security code.
        assertEquals("FE20240001", server.requests("phoneFeCheck/getBaseInfoBySecurityCode").get(0).param("securityCode"));
        View page = page(update);
        waitUntil("the record", () -> barred(page).contains("MHQ-0001|"));
        assertTrue(barred(page), barred(page).contains("所属车辆：|示A00001|所属线路：|1路|") && barred(page).contains("2028-01-10"));

        update.findViewById(R.id.iv_edit).performClick();
        BuildArchiveActivity edit = next(update, BuildArchiveActivity.class);
        // Waits until the archive has loaded, or the later load would overwrite the cleared code.
        waitUntil("the archive", () -> ((EditText) edit.findViewById(R.id.etCode)).getText().length() > 0);
        ((EditText) edit.findViewById(R.id.etCode)).setText("");
        // Saving with an empty code is refused with a toast and sends nothing.
        edit.findViewById(R.id.btSave).performClick();
        assertTrue(toastShown("请输入编码"));
        ((EditText) edit.findViewById(R.id.etCode)).setText("MHQ-0001A");
        edit.findViewById(R.id.btSave).performClick();
        waitUntil("the archive saved", edit::isFinishing);
        assertEquals("MHQ-0001A", server.requests("phoneFeCheck/updateFeBaseInfo").get(0).param("code"));

        update.findViewById(R.id.rbOther).performClick();
        ((EditText) update.findViewById(R.id.etRemark)).setText("压力不足");
        update.findViewById(R.id.btSave).performClick();
        waitUntil("the state saved", update::isFinishing);
        // Choosing the other state with a remark saves checkStatus 1 along with that remark.
        assertEquals("1", server.requests("phoneFeCheck/updateCheckInfo").get(0).param("checkStatus"));
        assertEquals("压力不足", server.requests("phoneFeCheck/updateCheckInfo").get(0).param("checkRemark"));

        // This reply has label data but no archive code, so the scan leads to a new archive
        // instead of the monthly check.
        server.setData("phoneFeCheck/getBaseInfoBySecurityCode",
                "{\"securityCode\":\"FE20240009\",\"moduleType\":\"MFZ/ABC8\",\"producer\":\"示例消防\"}");
        CaptureActivity again = capture(true);
        fragment(again).handleDecode(new Result("https://fe.example/check?lableCode=FE20240009", null, null, BarcodeFormat.QR_CODE));
        BuildArchiveActivity build = awaitNext(again, BuildArchiveActivity.class);
        waitUntil("the label", () -> barred(page(build)).contains("MFZ/ABC8"));
        ((EditText) build.findViewById(R.id.etCode)).setText("MHQ-0009");
        build.findViewById(R.id.btSave).performClick();
        assertTrue(toastShown("请选择所属车辆"));
        build.findViewById(R.id.linear_car).performClick();
        // The car list shows each car with its online state, here offline.
        tap(page(build), "示A00001(离线)");
        build.findViewById(R.id.btSave).performClick();
        waitUntil("the archive created", build::isFinishing);
        // Index 1, because the state save above was the first updateCheckInfo request.
        PlatformServer.Request created = server.requests("phoneFeCheck/updateCheckInfo").get(1);
        assertEquals("FE20240009 MHQ-0009 car-1 1", params(created, "securityCode", "code", "carId", "type"));
    }

    @Test
    public void anOcrCodeIsConfirmedAndLookedUp() throws Exception {
        CaptureActivity capture = capture(false);
        // The OCR screen fetches its token first, and the photo is not fed in until that request
        // is made.
        waitUntil("the OCR token", () -> !server.requests("oauth/2.0/token").isEmpty());
        BitMatrix matrix = new QRCodeWriter().encode("8800123456789", BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i sits at column i % 240 and row i / 240, so i = 241 is (1, 1); a set module
            // is opaque black and the rest opaque white.
            pixels[i] = matrix.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        }
        capture.findViewById(R.id.ivAction).performClick();
        // The photo callback is read from its field by reflection and called with the built
        // bitmap, standing in for a camera shot.
        java.lang.reflect.Field taken = CaptureFragment.class.getDeclaredField("onTakePictureResult");
        taken.setAccessible(true);
        ((Function1<Bitmap, ?>) taken.get(fragment(capture))).invoke(Bitmap.createBitmap(pixels, 240, 240, Bitmap.Config.ARGB_8888));
        ExtinguisherConfirmActivity confirm = awaitNext(capture, ExtinguisherConfirmActivity.class);
        // The recognised code fills the confirm screen's code field, and the photo is shown beside
        // it.
        assertEquals("8800123456789", ((EditText) confirm.findViewById(R.id.etCode)).getText().toString());
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ivPhoto).getVisibility());
        confirm.findViewById(R.id.btConfirm).performClick();
        awaitNext(confirm, UpdateExtinguisherStateActivity.class);
        // Confirming looks the code up the same way a QR scan does.
        assertEquals("8800123456789", server.requests("phoneFeCheck/getBaseInfoBySecurityCode").get(0).param("securityCode"));
    }
}
