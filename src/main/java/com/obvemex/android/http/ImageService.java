package com.obvemex.android.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Class to manage image request and process
 *
 */
public class ImageService extends BaseService {

    private OnImageRequest imageService;

    /**
     * Create instance of ImageService
     *
     * @param context Activity reference
     */
    public ImageService(Context context) {
        super(context);
        // Program, article and gallery images share this CDN endpoint; the other image sources
        // build their own adapters per call.
        imageService = new RestAdapter.Builder().setEndpoint(IMAGE_URL).build().create(OnImageRequest.class);
    }

    /**
     * Returns the image from the CDN.
     * @param name Image name
     * @return bitmap
     * @throws IOException IO exception
     */
    public Bitmap getProgramImage(String name) throws IOException {
        Response response = imageService.getProgramImage(name);
        return getBitmap(response);
    }

    /**
     * Returns the image from the CDN.
     * @param name Image name
     * @return bitmap
     * @throws IOException IO exception
     */
    public Bitmap getArticleImage(String name) throws IOException {
        Response response = imageService.getArticleImage(name);
        return getBitmap(response);
    }

    /**
     * Returns the image from the CDN.
     * @param name Image name
     * @return bitmap
     * @throws IOException IO exception
     */
    public Bitmap getGalleryImage(String name) throws IOException {
        Response response = imageService.getGalleryImage(name);
        return getBitmap(response);
    }

    public Bitmap getSecondScreenImage(String name) throws IOException {
        // Builds a new adapter for the second screen host on every call.
        OnImageRequest mSecondScreenImageService = new RestAdapter.Builder().setEndpoint(SECOND_SCREEN_URL).build().create(OnImageRequest.class);
        Response response = mSecondScreenImageService.getSecondScreenImage(name);
        return getBitmap(response);
    }

    /**
     * Returns the weather image
     *
     * @param name Image Name
     * @return bitmap
     * @throws IOException IO exception
     */
    public Bitmap getWeatherImage( String name) throws IOException {
        // Builds a new adapter for the weather image base on every call, and the image name is
        // appended to that base path.
        OnImageRequest mWeatherImageService = new RestAdapter.Builder().setEndpoint(WEATHER_URL).build().create(OnImageRequest.class);
        Response response = mWeatherImageService.getWeatherImage(name);
        return getBitmap(response);
    }

    /**
     * Returns the section image from the given url.
     * @param url url resource
     * @return bitmap
     * @throws IOException IO exception
     */
    public Bitmap getSectionImage(String url) throws IOException {
        // The caller's url becomes the whole endpoint and the request path is "/", so the full
        // address comes from the argument.
        OnImageRequest sectionImageService = new RestAdapter.Builder().setEndpoint(url).build().create(OnImageRequest.class);
        Response response = sectionImageService.getSectionImage();
        return getBitmap(response);
    }

    /**
     * Returns the bitmap from the response.
     * The bitmap resize is required to optimize the image display.
     * @param response Image source
     * @return bitmap
     * @throws IOException IO exception
     */
    private Bitmap getBitmap(Response response) throws IOException {
        // Decodes in two passes. The first pass, with inJustDecodeBounds set, reads only the
        // dimensions into options; the second decodes the pixels using the chosen sample size.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // The whole body is read into memory once so that both decode passes can reuse the same
        // bytes, since a stream cannot be read twice.
        byte[] imageBytes = IOUtils.toByteArray(response.getBody().in());
        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
        // 1024 pixels is the limit for the larger side before any downsampling happens.
        options.inSampleSize = calculateInSampleSize(options, 1024);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);
    }

    /**
     * Calculates the sample size to optimize the image display.
     * @param options Reference to the image
     * @param maxSize Max size of the larger side
     * @return sample size
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int maxSize) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images with both sides at 1024 or less keep a sample size of 1.
        if (height > maxSize || width > maxSize) {
            // Takes the larger side and divides it by the limit using integer division. Example: a
            // 3000 by 2000 image gives 3000 / 1024 = 2. The decoder may round this value down to a
            // power of two.
            inSampleSize = Math.max(width, height) / maxSize;
        }
        return inSampleSize;
    }

    /**
     * Setting encode = false leaves the image name unescaped, so names that contain slashes or are
     * already escaped are sent as given.
     */
    private interface OnImageRequest {

        /**
         * Retrieve the program image. 512x size
         * @param image Image name
         * @return response with the image
         */
        @GET("/zc=0;512x;/_images/prog_imgs/{image}")
        Response getProgramImage(@Path(value = "image", encode = false) String image);

        /**
         * Retrieve the article image. 512x size
         * @param image Image name
         * @return response with the image
         */
        @GET("/zc=0;512x;/_images/articulos_imgs/{image}")
        Response getArticleImage(@Path(value = "image", encode = false) String image);

        /**
         * Retrieve the gallery image. 512x size
         * @param image Image name
         * @return response with the image
         */
        @GET("/zc=0;512x;/_images/galery_imgs/{image}")
        Response getGalleryImage(@Path(value = "image", encode = false) String image);

        /**
         * Retrieve a program image with custom size
         * @param image image name
         * @param width Image width
         * @param height Image height
         * @return response with the image
         */
        @GET("/zc=0;{width}x{height};/_images/prog_imgs/{image}")
        Response getProgramImage(@Path(value = "image", encode = false) String image, @Path("width") int width, @Path("height") int height);

        /**
         * Retrieve a gallery image with custom size
         * @param image image name
         * @param width Image width
         * @param height Image height
         * @return response with the image
         */
        @GET("/zc=1;{width}x{height};/_images/galery_imgs/{image}")
        Response getGalleryImage(@Path(value = "image", encode = false) String image, @Path("width") int width, @Path("height") int height);

        /**
         * Retrieve a article image with custom size
         * @param image image name
         * @param width Image width
         * @param height Image height
         * @return response with the image
         */
        @GET("/zc=0;{width}x{height};/_images/articulos_imgs/{image}")
        Response getArticleImage(@Path(value = "image", encode = false) String image, @Path("width") int width, @Path("height") int height);

        /**
         * Retrieve a section image for programs
         * @return response with the image
         */
        @GET("/")
        Response getSectionImage();

        /**
         * The image name is resolved against the second screen host's root.
         */
        @GET("/{image}")
        Response getSecondScreenImage(@Path(value = "image", encode = false) String image);

        /**
         * Retrieve weather image
         * @param image image name
         * @return response with the image
         */
        @GET("/{image}")
        Response getWeatherImage(@Path(value = "image", encode = false) String image);
    }

}
