package com.obvemex.android.http;

import android.content.Context;

import com.obvemex.android.entity.DetailedProgramRequest;
import com.obvemex.android.entity.FeaturedProgramsRequest;
import com.obvemex.android.entity.LatestProgramsRequest;
import com.obvemex.android.entity.ProgramInfoRequest;
import com.obvemex.android.entity.ProgramListRequest;
import com.obvemex.android.entity.ProgramMenuRequest;
import com.obvemex.android.entity.ProgramRequest;
import com.obvemex.android.entity.RelatedArticlesRequest;
import com.obvemex.android.entity.SecondScreenRequest;

import java.io.IOException;

import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * Class to process all program service request
 *
 */
public class ProgramService extends BaseService {

    /**
     * Instance of the interface
     */
    private OnProgramRequest programService;

    /**
     * Create instance of ProgramService
     *
     * @param context Activity reference
     */
     public ProgramService(Context context) {
        super(context);
        // Shares its endpoint with the other HTTPS services. Second screen info is the only
        // request here that uses a different host.
        programService = new RestAdapter.Builder().setEndpoint(SERVER_URL_HTTPS).build().create(OnProgramRequest.class);
    }

    /**
     * Retrieve a list of section programs
     * @return program list
     */
    public ProgramMenuRequest getProgramsMenu() {
        return programService.getProgramsMenu();
    }

    /**
     * Retrieves the featured programs
     * @return program list
     */
    public FeaturedProgramsRequest getFeaturedPrograms() {
        return programService.getFeaturedPrograms();
    }

    /**
     * Retrieve a list of latest programs
     * @param limit    amount of elements per request
     * @param offset    offset of the request
     * @return program list
     */
    public LatestProgramsRequest getLatestPrograms(int limit, int offset) {
        // Limit and offset fill the URL path in that order, under program id 0.
        return programService.getLatestPrograms(limit, offset);
    }

    /**
     * Retrieve a list of programs
     * @return program list
     */
    public ProgramRequest getPrograms() {
        return programService.getPrograms();
    }

    /**
     * Retrieve a list of content related to the program
     * @param id Program id
     * @param limit amount of elements per request
     * @param offset list offset
     * @return program list
     */
    public ProgramListRequest getProgramVideos(String id, int limit, int offset) {
        // The string id goes into the path, followed by limit and offset.
        return programService.getProgramVideos(id, limit, offset);
    }

    /**
     * Retrieve a detailed program information
     * @param id program id
     * @return detailed program information
     */
    public DetailedProgramRequest getProgramDetails(long id) {
        // Takes a numeric id, unlike getProgramVideos, which takes a string id.
        return programService.getProgramDetail(id);
    }

    /**
     * Retrieve a grid of related programs
     * @return related video grid
     */
    public RelatedArticlesRequest getRelatedArticles() {
        // Calls the currently most seen articles endpoint.
        return programService.getRelatedArticles();
    }

    /**
     * Retrieve program information
     * @param slug Program identifier
     * @return program information
     */
    public ProgramInfoRequest getProgramInfo(String slug) {
        // The slug is placed into the URL path as given.
        return programService.getProgramInfo(slug);
    }

    /**
     * Retrieve second screen information for casting
     * @param slug Program identifier
     * @return second screen info
     */
    public SecondScreenRequest getSecondScreenInfo(String slug) throws IOException {
        // Builds a new adapter over plain HTTP on every call, using the trivia host without the
        // path template from TRIVIA_URL.
        OnProgramRequest mProgramService = new RestAdapter.Builder().setEndpoint("http://trivia.broadcaster.example").build().create(OnProgramRequest.class);
        return mProgramService.getSecondScreen(slug);
    }

    /**
     * Program service resources
     */
    private interface OnProgramRequest {

        /**
         * Retrieves a list of programs sections.
         *
         * @return list of programs sections
         */
        @GET("/api/get_ios_app_menu")
        ProgramMenuRequest getProgramsMenu();

        /**
         * Retrieves a list of programs
         *
         * @return list of programs
         */
        @GET("/api/programas_get_programs_apps")
        ProgramRequest getPrograms();

        /**
         * Retrieves a list of programs
         *
         * @return list of programs
         */
        @GET("/api/programas_get_programs/wapatv")
        ProgramRequest getProgramsWapa();

        /**
         * Retrieves a list of programs by section keyword
         *
         * @return list of programs
         */
        @GET("/api/programas_get_programs/wapaamerica")
        ProgramRequest getProgramsWapaAmerica();

        /**
         * Retrieves the latest programs of every section.
         *
         * @return latest program of every section
         */
        @GET("/api/programas_get_list/0/{limit}/{offset}")
        LatestProgramsRequest getLatestPrograms(@Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieves the featured programs
         *
         * @return featured program of every section
         */
        @GET("/api/portada_mos_programas")
        FeaturedProgramsRequest getFeaturedPrograms();

        /**
         * Retrieves the contents of a program.
         *
         * @param id program id
         * @param offset program listing offset
         * @return List of detailed content of the program
         */
        @GET("/api/programas_get_list/{programId}/{limit}/{offset}")
        ProgramListRequest getProgramVideos(@Path("programId") String id, @Path("limit") int limit, @Path("offset") int offset);

        /**
         * Retrieves the details of a program content by its Id
         *
         * @param id program id
         * @return detailed program content
         */
        @GET("/api/programas_get_content_details/{programId}")
        DetailedProgramRequest getProgramDetail(@Path("programId") long id);

        /**
         * Retrieves a list of content most viewed
         *
         * @return list of detailed program contents
         */
        @GET("/api/programas_get_mas_vistos/0/5")
        RelatedArticlesRequest getMostView();

        /**
         * Retrieves a list articles most seen at the moment
         *
         * @return list of detailed program contents
         */
        @GET("/api/get_losmas_vistos")
        RelatedArticlesRequest getRelatedArticles();

        /**
         * Retrieve program information
         * @param slug program identifier
         * @return program information
         */
        @GET("/api/programas_get_program_info/{slug}")
        ProgramInfoRequest getProgramInfo(@Path("slug") String slug);

        /**
         * Retrieve program second screen information
         * @param slug program identifier
         * @return program second screen information
         */
        @GET("/api/program/{slug}")
        SecondScreenRequest getSecondScreen(@Path("slug") String slug);
    }
}
