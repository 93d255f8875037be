package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.GalleryDetailRequest;
import com.obvemex.android.entity.GalleryRequest;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

public class GalleryService extends BaseService {

    private OnGalleryRequest galleryService;

    /**
     * Create instance of GalleryService
     *
     * @param context Activity reference
     */
    public GalleryService(Context context) {
        super(context);
        // The Retrofit proxy is built once per instance; its calls are synchronous and report
        // failures by throwing RetrofitError.
        galleryService = new RestAdapter.Builder().setEndpoint(SERVER_URL_HTTPS).build().create(OnGalleryRequest.class);
    }

    /**
     * Retrieve a list of photo gallery for news
     * @param limit number of element per page
     * @param offset list offset
     * @return list of photo gallery
     */
    public GalleryRequest getGallery(int limit, int offset){
        // Uses the news gallery listing endpoint. Limit and offset fill the path in that order.
        return galleryService.getGalleryNews(limit,offset);
    }

    /**
     * Retrieve a list of photo gallery detail
     * @param id gallery ID
     * @return photo gallery detail
     */
    public GalleryDetailRequest getGalleryDetail(String id){
        // The id goes into the URL path as given.
        return galleryService.getGalleryDetail(id);
    }

    private interface OnGalleryRequest {
        /**
         * Retrieve the list of photo gallery ordered by date desc
         * @return list of photo gallery
         */
        @GET("/api/programas_gallery_list/0/{limit}/{offset}")
        GalleryRequest getGallery(@Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieve the list of photo gallery for news ordered by date desc
         * @return list of photo gallery for news
         */
        @GET("/api/noticias_gallery_list/0/{limit}/{offset}")
        GalleryRequest getGalleryNews(@Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieve the photo gallery detail
         * @param id Gallery ID.
         * @return photo gallery detail
         */
        @GET("/api/programas_gallery_images/{id}")
        GalleryDetailRequest getGalleryDetail(@Path("id") String id);
    }

}
