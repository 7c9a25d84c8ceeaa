package com.braratra.captain.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.braratra.captain.ui.line.entity.ImageVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍照、相册选图（单张或多张）、拍视频、选本地视频，可选裁剪；结果文件保存在应用目录下按用途分的子目录中。
 * 宿主需把 onActivityResult 交给 attachToActivityForResult，把 onRequestPermissionsResult 交给同名方法。
 */
public class TakePictureManager {

    /**
     * 权限被拒绝
     */
    public static final int ERROR_PERMISSION_DENIED = 0;
    /**
     * 取消或未取得结果
     */
    public static final int ERROR_NO_RESULT = 1;

    private static final int REQUEST_CAMERA = 0x601;
    private static final int REQUEST_ALBUM = 0x602;
    private static final int REQUEST_MORE_ALBUM = 0x603;
    private static final int REQUEST_CROP = 0x604;
    private static final int REQUEST_TAKE_VIDEO = 0x605;
    private static final int REQUEST_LOCAL_VIDEO = 0x606;
    private static final int REQUEST_PERMISSION = 0x607;

    /**
     * 图片、视频所在子目录
     */
    private static final String DIR_IMAGE = "icon";
    private static final String DIR_VIDEO = "video";

    private final Activity mActivity;

    private boolean isTailor;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    private File mCameraFile;
    private File mCropFile;
    private File mVideoFile;
    private int mMaxPicCount;

    private PermissionListener mPermissionListener;
    private takePictureCallBackListener takeCallBackListener;
    private takeVideoCallBackListener takeVideoCallBackListener;
    private takeMorePictureCallBackListener takeMorePictureCallBackListener;

    public interface takePictureCallBackListener {
        /**
         * @param isTailor 是否经过裁剪
         * @param uri      结果文件的 file:// Uri
         */
        void successful(boolean isTailor, Uri uri);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public interface takeVideoCallBackListener {
        void successful(String path);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public interface takeMorePictureCallBackListener {
        void successful(List<ImageVideo> imgList);

        void failed(int errorCode, List<String> deniedPermissions);
    }

    public interface PermissionListener {
        void onGranted();

        void onDenied(List<String> deniedPermission);
    }

    public TakePictureManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setTakePictureCallBackListener(takePictureCallBackListener listener) {
        this.takeCallBackListener = listener;
    }

    public void setTakeVideoCallBackListener(takeVideoCallBackListener listener) {
        this.takeVideoCallBackListener = listener;
    }

    public void setTakeMorePictureCallBackListener(takeMorePictureCallBackListener listener) {
        this.takeMorePictureCallBackListener = listener;
    }

    /**
     * 开启裁剪：裁剪框比例 aspectX:aspectY，输出 outputX*outputY 像素
     */
    public void setTailor(int aspectX, int aspectY, int outputX, int outputY) {
        this.isTailor = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    /* 入口 */

    public void startTakeWayByCamera() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                mCameraFile = newFile(DIR_IMAGE, ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(mCameraFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                if (takeCallBackListener != null) {
                    takeCallBackListener.failed(ERROR_PERMISSION_DENIED, deniedPermission);
                }
            }
        });
    }

    public void startTakeWayByAlbum() {
        requestPermissions(storagePermissions(), new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                mActivity.startActivityForResult(intent, REQUEST_ALBUM);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                if (takeCallBackListener != null) {
                    takeCallBackListener.failed(ERROR_PERMISSION_DENIED, deniedPermission);
                }
            }
        });
    }

    /**
     * 相册多选，最多取 maxCount 张
     */
    public void startMorePicTakeWayByAlbum(int maxCount) {
        mMaxPicCount = maxCount;
        requestPermissions(storagePermissions(), new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                mActivity.startActivityForResult(intent, REQUEST_MORE_ALBUM);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                if (takeMorePictureCallBackListener != null) {
                    takeMorePictureCallBackListener.failed(ERROR_PERMISSION_DENIED, deniedPermission);
                }
            }
        });
    }

    /**
     * 拍摄视频
     */
    public void startTakeWayByVideo() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new PermissionListener() {
            @Override
            public void onGranted() {
                mVideoFile = newFile(DIR_VIDEO, ".mp4");
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, toContentUri(mVideoFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mActivity.startActivityForResult(intent, REQUEST_TAKE_VIDEO);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                if (takeVideoCallBackListener != null) {
                    takeVideoCallBackListener.failed(ERROR_PERMISSION_DENIED, deniedPermission);
                }
            }
        });
    }

    /**
     * 选择本地视频
     */
    public void startTakeWayByLocalVideo() {
        requestPermissions(storagePermissions(), new PermissionListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                mActivity.startActivityForResult(intent, REQUEST_LOCAL_VIDEO);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                if (takeVideoCallBackListener != null) {
                    takeVideoCallBackListener.failed(ERROR_PERMISSION_DENIED, deniedPermission);
                }
            }
        });
    }

    /* 结果 */

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK && mCameraFile != null && mCameraFile.length() > 0) {
                    onPictureReady(mCameraFile);
                } else {
                    pictureFailed();
                }
                break;
            case REQUEST_ALBUM:
                File picked = resultCode == Activity.RESULT_OK && data != null
                        ? copyToFile(data.getData(), DIR_IMAGE, ".jpg") : null;
                if (picked != null) {
                    onPictureReady(picked);
                } else {
                    pictureFailed();
                }
                break;
            case REQUEST_CROP:
                if (resultCode == Activity.RESULT_OK && mCropFile != null && mCropFile.length() > 0) {
                    if (takeCallBackListener != null) {
                        takeCallBackListener.successful(true, Uri.fromFile(mCropFile));
                    }
                } else {
                    pictureFailed();
                }
                break;
            case REQUEST_MORE_ALBUM:
                onMorePictureResult(resultCode, data);
                break;
            case REQUEST_TAKE_VIDEO:
                if (resultCode == Activity.RESULT_OK && mVideoFile != null && mVideoFile.length() > 0) {
                    if (takeVideoCallBackListener != null) {
                        takeVideoCallBackListener.successful(mVideoFile.getPath());
                    }
                } else {
                    videoFailed();
                }
                break;
            case REQUEST_LOCAL_VIDEO:
                // A whole video is copied off the UI thread; the result comes back on it.
                Uri videoUri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
                new Thread(() -> {
                    File video = copyToFile(videoUri, DIR_VIDEO, ".mp4");
                    mActivity.runOnUiThread(() -> {
                        if (video != null) {
                            if (takeVideoCallBackListener != null) {
                                takeVideoCallBackListener.successful(video.getPath());
                            }
                        } else {
                            videoFailed();
                        }
                    });
                }).start();
                break;
            default:
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener listener = mPermissionListener;
        mPermissionListener = null;
        if (grantResults.length > 0 && denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * 拍照或选图得到的文件：需要裁剪时先裁剪，否则直接回调
     */
    private void onPictureReady(File file) {
        if (isTailor) {
            startCrop(file);
        } else if (takeCallBackListener != null) {
            takeCallBackListener.successful(false, Uri.fromFile(file));
        }
    }

    private void startCrop(File source) {
        mCropFile = newFile(DIR_IMAGE, ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toContentUri(source), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        Uri output = toContentUri(mCropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        } else if (takeCallBackListener != null) {
            // 没有裁剪程序时返回原图
            takeCallBackListener.successful(false, Uri.fromFile(source));
        }
    }

    private void onMorePictureResult(int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (data.getClipData() != null) {
                ClipData clipData = data.getClipData();
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<ImageVideo> images = new ArrayList<>();
        for (Uri uri : uris) {
            if (mMaxPicCount > 0 && images.size() >= mMaxPicCount) {
                break;
            }
            File file = copyToFile(uri, DIR_IMAGE, ".jpg");
            if (file != null) {
                ImageVideo image = new ImageVideo();
                image.setFlag("image");
                image.setPath(file.getPath());
                images.add(image);
            }
        }
        if (takeMorePictureCallBackListener == null) {
            return;
        }
        if (images.isEmpty()) {
            takeMorePictureCallBackListener.failed(ERROR_NO_RESULT, new ArrayList<>());
        } else {
            takeMorePictureCallBackListener.successful(images);
        }
    }

    private void pictureFailed() {
        if (takeCallBackListener != null) {
            takeCallBackListener.failed(ERROR_NO_RESULT, new ArrayList<>());
        }
    }

    private void videoFailed() {
        if (takeVideoCallBackListener != null) {
            takeVideoCallBackListener.failed(ERROR_NO_RESULT, new ArrayList<>());
        }
    }

    /* 文件 */

    /**
     * 把位图按 quality 压缩成 JPEG，保存到 dirName 子目录，失败返回 null
     */
    public File compressImage(Bitmap bitmap, int quality, String dirName) {
        if (bitmap == null) {
            return null;
        }
        File file = newFile(dirName, ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            os.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除 dirName 子目录下的所有文件
     */
    public void deleteFiles(String dirName) {
        File[] files = getDir(dirName).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    private File getDir(String dirName) {
        File root = mActivity.getExternalFilesDir(null);
        if (root == null) {
            root = mActivity.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private File newFile(String dirName, String suffix) {
        return new File(getDir(dirName), System.currentTimeMillis() + suffix);
    }

    /**
     * 把 content Uri 的内容复制到 dirName 子目录，失败返回 null
     */
    private File copyToFile(Uri uri, String dirName, String suffix) {
        if (uri == null) {
            return null;
        }
        File file = newFile(dirName, suffix);
        try (InputStream is = mActivity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(file)) {
            if (is == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        // 选中的不是图片时丢弃
        if (".jpg".equals(suffix) && !isImage(file)) {
            file.delete();
            return null;
        }
        return file;
    }

    private static boolean isImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /**
     * 供其他应用（相机、裁剪）读写的 Uri：7.0 起用 FileProvider
     */
    private Uri toContentUri(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /* 权限 */

    private String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /**
     * 只申请未授予的权限；都已授予时直接回调 onGranted
     */
    private void requestPermissions(String[] permissions, PermissionListener listener) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.onGranted();
            return;
        }
        mPermissionListener = listener;
        mActivity.requestPermissions(needed.toArray(new String[0]), REQUEST_PERMISSION);
    }
}
