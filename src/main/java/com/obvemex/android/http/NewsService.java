package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.DetailedNewsRequest;
import com.obvemex.android.entity.FeaturedStoriesRequest;
import com.obvemex.android.entity.LatestNewsRequest;
import com.obvemex.android.entity.ProgramMenuRequest;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Issues news requests against the HTTPS server through a single Retrofit proxy per instance.
 */
public class NewsService extends BaseService {

    /**
     * Instance of the interface
     */
    private OnNewsRequest newsService;

    /**
     * Create instance of NewsService
     *
     * @param context Activity reference
     */
    public NewsService(Context context) {
        super(context);
        // The proxy's calls are synchronous and throw RetrofitError when they fail.
        newsService = new RestAdapter.Builder().setEndpoint(SERVER_URL_HTTPS).build().create(OnNewsRequest.class);
    }

    /**
     * Retrieve the app menu
     *
     * @return menu sections
     */
    public ProgramMenuRequest getProgramsMenu() {
        // Calls the same menu endpoint that ProgramService.getProgramsMenu calls.
        return newsService.getNewsMenu();
    }

    /**
     * Retrieve a list of latest news
     *
     * @param limit  amount of elements per request
     * @param offset offset of the request
     * @return latest news
     */
    public LatestNewsRequest getLatestNews(int limit, int offset) {
        // Limit and offset fill the URL path in that order.
        return newsService.getLatestNews(limit, offset);
    }

    /**
     * Retrieves the featured stories
     *
     * @return featured stories list
     */
    public FeaturedStoriesRequest getFeaturedStories() {
        // A blocking call that returns the parsed featured stories.
        return newsService.getFeaturedStories();
    }

    /**
     * Retrieve a list of news of a section
     *
     * @param id     Section id
     * @param limit  amount of elements per request
     * @param offset list offset
     * @return list of news of the section
     */
    public LatestNewsRequest getNewsBySection(long id, int limit, int offset) {
        // The path is built as section id, then limit, then offset.
        return newsService.getNewsBySection(id, limit, offset);
    }


    /**
     * Retrieve a detailed news information
     *
     * @param id News id
     * @return detailed news information
     */
    public DetailedNewsRequest getNewsDetails(long id) {
        // The news id goes into the URL path.
        return newsService.getNewsDetail(id);
    }

    /**
     * News service resources
     */
    private interface OnNewsRequest {

        /**
         * Retrieves the app menu sections.
         *
         * @return list of menu sections
         */
        @GET("/api/get_ios_app_menu")
        ProgramMenuRequest getNewsMenu();

        /**
         * Retrieves the latest news.
         *
         * @return latest news
         */
        @GET("/api/portada_get_recientes/{limit}/{offset}")
        LatestNewsRequest getLatestNews(@Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieves the news of a section.
         *
         * @param id     Section id
         * @param offset offset for the list
         * @return List of news
         */
        @GET("/api/noticias_get_list/{sectionId}/{limit}/{offset}")
        LatestNewsRequest getNewsBySection(@Path("sectionId") long id, @Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieves the details of a news by its Id
         *
         * @param id news id
         * @return detailed news
         */
        @GET("/api/noticias_get_details/{newsId}")
        DetailedNewsRequest getNewsDetail(@Path("newsId") long id);

        /**
         * Returns featured stories
         *
         * @return featured stories
         */
        @GET("/api/portada_mos_noticias")
        FeaturedStoriesRequest getFeaturedStories();
    }
}
