/*
 * Drains the shared download queue of DownloadImageController, fetching each URL with the
 * ImageService method for its type. Each bitmap received is stored in the controller, and an
 * UPDATE_IMAGE broadcast carries its URL. The loop runs until getNextUrl returns null, so entries
 * queued while it runs are handled too. The task takes no listener.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.http.ImageService;

import retrofit.RetrofitError;

public class GetImagesTask extends BaseTask<String, Void, Boolean> {
    /**
     * Serves both as the broadcast action and as the extra key under which the updated URL is
     * sent.
     */
    public static final String UPDATE_IMAGE = "UPDATE_IMAGE";

    public GetImagesTask(Context context) {
        super(context);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        ImageService service = new ImageService(context);
        DownloadImageController controller = DownloadImageController.getInstance();

        DownloadImageController.ImageDownload imageDownload = controller.getNextUrl();
        while (imageDownload != null) {
            // Entries with an empty URL are skipped; getNextUrl has already taken them off the
            // queue.
            if (!TextUtils.isEmpty(imageDownload.getUrl())) {
                Bitmap bitmap = null;
                try {
                    switch (imageDownload.getType()) {
                        case PROGRAM:
                            bitmap = service.getProgramImage(imageDownload.getUrl());
                            break;
                        case NEWS:
                            bitmap = service.getArticleImage(imageDownload.getUrl());
                            break;
                        case GALLERY:
                            bitmap = service.getGalleryImage(imageDownload.getUrl());
                            break;
                        case SECOND_SCREEN:
                            bitmap = service.getSecondScreenImage(imageDownload.getUrl());
                            break;
                        case SECTION:
                            // Section images get a trailing "?" before the request, so "a.jpg" is
                            // fetched as "a.jpg?". The cache key and the broadcast still use
                            // "a.jpg".
                            bitmap = service.getSectionImage(imageDownload.getUrl() + "?");
                            break;
                    }
                    // A null bitmap, like a thrown error, produces no cache entry and no
                    // broadcast, and the loop moves on to the next URL.
                    if (bitmap != null) {
                        controller.setImage(imageDownload.getUrl(), bitmap);
                        Intent intent = new Intent(UPDATE_IMAGE);
                        intent.putExtra(UPDATE_IMAGE, imageDownload.getUrl());
                        context.sendBroadcast(intent);
                    }
                } catch (RetrofitError error) {
                    error.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            imageDownload = controller.getNextUrl();
        }
        // Returns true whether or not any download succeeded.
        return true;
    }
}
