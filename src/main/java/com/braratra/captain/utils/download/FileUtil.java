/*
 * Saves media into the device's shared gallery through MediaStore. Paths sit under DCIM, or under
 * Music for audio, in a folder named by the app_eng_name string. On Android Q and later that
 * folder goes into RELATIVE_PATH; before Q the full file path goes into DATA. saveMediaToAlbum
 * inserts a MediaStore row, downloads a URL into it on an io thread and reports progress, success,
 * failure and finish to a DownloadListener on the main thread. saveImageToAlbum writes a Bitmap as
 * JPEG on the calling thread, and hasPublicMediaFile checks whether a display name already exists.
 */
package com.braratra.captain.utils.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.braratra.captain.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtil {
    /**
     * The media types accepted below; the path helpers file anything that is not AUDIO under DCIM.
     */
    public static final String IMAGE = "image";
    public static final String VIDEO = "video";
    public static final String AUDIO = "audio";

    /**
     * Absolute directory with a trailing slash, e.g. "<external>/DCIM/<app_eng_name>/" for IMAGE
     * or VIDEO and "<external>/Music/<app_eng_name>/" for AUDIO; getPublicMediaPath appends the
     * file name directly.
     */
    public static String getPublicMediaDir(Context context, String type) {
        String dir = "";
        if (AUDIO.equals(type)) {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getPath();
        } else {
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
        }
        return dir + "/" + context.getString(R.string.app_eng_name) + "/";
    }

    /**
     * Relative form for the RELATIVE_PATH column, e.g. "DCIM/<app_eng_name>", with no leading or
     * trailing slash.
     */
    public static String getPublicMediaRelativeDir(Context context, String type) {
        String dir = "";
        if (AUDIO.equals(type)) {
            dir = Environment.DIRECTORY_MUSIC;
        } else {
            dir = Environment.DIRECTORY_DCIM;
        }
        return dir + "/" + context.getString(R.string.app_eng_name);
    }

    public static String getPublicMediaPath(Context context, String type,String fileName) {
        return  getPublicMediaDir(context, type) + fileName;
    }

    /**
     * Walks every row of the matching collection, newest first, and compares display names
     * exactly. A type outside the three constants leaves the cursor null and returns false.
     */
    public static boolean hasPublicMediaFile(Context context, String type, String fileName) {
        Cursor cursor = null;
        switch (type) {
            case IMAGE:
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns.DISPLAY_NAME}, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                break;
            case VIDEO:
                cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Video.VideoColumns.DISPLAY_NAME}, null, null, MediaStore.Video.VideoColumns.DATE_ADDED + " DESC");
                break;
            case AUDIO:
                cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.AudioColumns.DISPLAY_NAME}, null, null, MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
                break;
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Only the file name is compared, not the folder, so a file with the same name
                // anywhere in that collection counts as present.
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME));
                if (name.equals(fileName)) {
                    cursor.close();
                    return true;
                }
            }
            cursor.close();
        } else {
            return false;
        }
        return false;
    }

    public static void saveMediaToAlbum(Context context, String mediaType, String path,String fileName,DownloadListener listener) {
        // If mediaType matches none of the three types, the row goes to the images collection with
        // an empty MIME type.
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //文件类型
        String mimeType = "";
        if (IMAGE.equals(mediaType)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            mimeType = "image/jpeg";
        } else if (VIDEO.equals(mediaType)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            mimeType = "video/mp4";
        } else if (AUDIO.equals(mediaType)) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            mimeType = "audio/x-mpeg";
        }

        ContentValues contentValues = new ContentValues();
        // 设置文件名
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // 设置文件类型
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // 画廊展示路径仅用于Android Q之前设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, MediaStore places the file in this relative folder itself; the branch
            // below gives older devices the full path, e.g.
            // "<external>/DCIM/<app_eng_name>/clip.mp4".
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, getPublicMediaRelativeDir(context, mediaType));
        }else {
            contentValues.put(MediaStore.MediaColumns.DATA, getPublicMediaPath(context, mediaType,fileName));
        }

        ContentResolver contentResolver = context.getContentResolver();

        //插入URI 到媒体数据库中
        Uri insertUri = contentResolver.insert(uri, contentValues);
        // If MediaStore rejects the row, nothing is downloaded and the listener is never called.
        if (insertUri != null) {
            Observable.create(new ObservableOnSubscribe<Integer>() {//数据源
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) {
                    InputStream inputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // The row's stream is opened before any network call; if it is null, the
                        // download is skipped and the listener gets only onFinish from the finally
                        // block.
                        OutputStream outputStream = contentResolver.openOutputStream(insertUri);
                        if (outputStream != null) {
                            OkHttpClient client = new OkHttpClient();
                            Request request = new Request.Builder()
                                    .url(path)
                                    .build();
                            // Blocking request, which runs on the io thread chosen by subscribeOn
                            // below.
                            Response response = client.newCall(request).execute();
                            // A status outside 2xx becomes an IOException, which reaches onError
                            // and then listener.onFailed.
                            if (!response.isSuccessful()) {
                                int code = response.code();
                                response.close();
                                throw new IOException("HTTP " + code);
                            }
                            if (response.body() != null) {
                                long totalSize = response.body().contentLength();
                                long readSize = 0;

                                inputStream = response.body().byteStream();
                                bufferedInputStream = new BufferedInputStream(inputStream);
                                bufferedOutputStream = new BufferedOutputStream(outputStream);
                                byte[] buff = new byte[1024];
                                int len = 0;
                                int progress = 0;
                                while ((len = bufferedInputStream.read(buff)) != -1) {
                                    bufferedOutputStream.write(buff, 0, len);
                                    readSize += len;
                                    // Truncated percentage of bytes written, e.g. 512 of 2048
                                    // bytes gives 25. Only increases are emitted, so each
                                    // percentage reaches the listener at most once.
                                    int now_progress = (int) ((readSize * 100) / totalSize);
                                    if (now_progress > progress) {
                                        progress = now_progress;
                                        emitter.onNext(progress);
                                    }
                                }
                                bufferedOutputStream.flush();
                                response.close();
                                // Integer.MAX_VALUE is a marker that is never a percentage; onNext
                                // below turns it into onSuccess instead of onProgress.
                                emitter.onNext(Integer.MAX_VALUE);
                            }
                        }

                    } catch (Exception e) {
                        // onError disposes the emitter, so the emitter drops the onComplete in the
                        // finally block, and a failed save reports onFailed without onFinish.
                        emitter.onError(e);
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bufferedInputStream != null) {
                                bufferedInputStream.close();
                            }
                            if (bufferedOutputStream != null) {
                                bufferedOutputStream.close();
                            }
                        } catch (IOException e) {
                            if (!emitter.isDisposed()) {
                                emitter.onError(e);
                            }
                            e.printStackTrace();
                        }
                        // On a successful copy this leads to listener.onFinish right after
                        // onSuccess.
                        emitter.onComplete();
                    }

                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer progress) {
                            if (listener != null) {
                                if (progress == Integer.MAX_VALUE) {
                                    listener.onSuccess();
                                } else {
                                    listener.onProgress(progress);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (listener != null) {
                                listener.onFinish();
                            }
                        }
                    });
        }
    }

    /**
     * Runs on the calling thread and returns true only when compress succeeds. A rejected insert
     * or an IOException from openOutputStream leaves the result false.
     */
    public static boolean saveImageToAlbum(Context context, Bitmap bitmap, String fileName) {
        //文件类型
        String mimeType = "image/jpeg";

        ContentValues contentValues = new ContentValues();
        // 设置文件名
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // 设置文件类型
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        // 画廊展示路径仅用于Android Q之前设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, getPublicMediaRelativeDir(context, IMAGE));
        }else {
            contentValues.put(MediaStore.MediaColumns.DATA, getPublicMediaPath(context, IMAGE,fileName));
        }

        ContentResolver contentResolver = context.getContentResolver();
        //插入URI 到媒体数据库中
        Uri insertUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        boolean result = false;
        if (insertUri != null) {
            //写入文件到相册默认的位置
            OutputStream outputStream = null;
            try {
                outputStream = contentResolver.openOutputStream(insertUri);
                // Quality 100 is the highest JPEG setting; the bitmap stays with the caller and is
                // not recycled here.
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        // Flush and close run whether or not compress succeeded; errors here are
                        // only printed and don't change the result.
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

}
