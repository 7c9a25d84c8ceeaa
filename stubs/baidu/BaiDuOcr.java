/*
 * Stand-in for Baidu's OCR service (aip.baidubce.com), which CaptureActivity calls to read the
 * code printed on an extinguisher: POST oauth/2.0/token for an access token, then POST
 * rest/2.0/ocr/v1/general_basic?access_token=... with the photo (form field image, Base64 JPEG).
 * The platform stand-in (stubs/platform/PlatformServer) answers these two paths through this
 * class; assets/server.xml's <baiDu> points the app there (ServerManage.getBaiDuServer()).
 *
 * The token path hands out a token for any client id and secret with grant_type
 * client_credentials. The OCR path checks the token, decodes the picture and reads the text that
 * it carries as a printed QR code or bar code (ZXing), one words_result item per code found; it
 * reads no letters printed as type. Errors come as Baidu's {"error_code", "error_msg"}.
 */
package baidu;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class BaiDuOcr {

    public static final String TOKEN_PATH = "oauth/2.0/token";
    public static final String OCR_PATH = "rest/2.0/ocr/v1/general_basic";
    /** Seconds a token lasts, as Baidu gives (30 days). */
    private static final long EXPIRES_IN = 30L * 24 * 3600;

    /**
     * Tokens handed out stay valid for as long as this object lives; expires_in is reported but
     * never checked. The service itself rejects a token once it has expired.
     */
    private final Set<String> tokens = new HashSet<>();

    public static boolean serves(String path) {
        return TOKEN_PATH.equals(path) || OCR_PATH.equals(path);
    }

    /** The reply object (written as JSON by the caller) for one request to a path it serves. */
    public synchronized Map<String, Object> answer(String path, Map<String, String> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (TOKEN_PATH.equals(path)) {
            if (!"client_credentials".equals(params.get("grant_type"))
                    || isEmpty(params.get("client_id")) || isEmpty(params.get("client_secret"))) {
                m.put("error", "invalid_client");
                m.put("error_description", "unknown client id");
                return m;
            }
            String token = "24." + UUID.randomUUID().toString().replace("-", "") + "." + EXPIRES_IN;
            tokens.add(token);
            m.put("access_token", token);
            m.put("expires_in", EXPIRES_IN);
            return m;
        }
        if (!tokens.contains(params.get("access_token"))) {
            return error(110, "Access token invalid or no longer valid");
        }
        // Only the image field is read. A request that sends the picture as url, which the service
        // also accepts, gets 216101 here.
        String image = params.get("image");
        if (isEmpty(image)) {
            return error(216101, "param image not exist");
        }
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image)));
        } catch (IOException | IllegalArgumentException e) {
            picture = null;
        }
        if (picture == null) {
            return error(216201, "image format error");
        }
        List<Object> words = new ArrayList<>();
        for (String text : codesIn(picture)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("words", text);
            words.add(item);
        }
        m.put("log_id", System.nanoTime());
        m.put("words_result_num", words.size());
        m.put("words_result", words);
        return m;
    }

    private static List<String> codesIn(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] pixels = picture.getRGB(0, 0, w, h, null, 0, w);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        List<String> texts = new ArrayList<>();
        try {
            for (Result r : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap, hints)) {
                texts.add(r.getText());
            }
        } catch (NotFoundException e) {
            // no code in the picture: no words
        }
        return texts;
    }

    private static Map<String, Object> error(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error_code", code);
        m.put("error_msg", msg);
        return m;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
