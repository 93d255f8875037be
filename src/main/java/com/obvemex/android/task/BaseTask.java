/*
 * Gives every AsyncTask in the package a shared base that holds a Context and turns response
 * request objects into the app's display entities. Each mapper builds fresh entities and lists,
 * copies fields across, and for most types fetches the bitmap for each image URL through the
 * DownloadImageController singleton. parseDate turns timestamps into epoch milliseconds. The
 * schedule, weather, sponsor, section and poll mappers reshape nested responses into flat lists or
 * single objects. No mapper writes to a field, so the context is the only shared member and the
 * mappers can be called in any order.
 */
package com.obvemex.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.obvemex.android.controller.DownloadImageController;
import com.obvemex.android.entity.DetailedEntity;
import com.obvemex.android.entity.DetailedNewsRequest;
import com.obvemex.android.entity.DetailedProgramRequest;
import com.obvemex.android.entity.FeaturedEntity;
import com.obvemex.android.entity.FeaturedProgramsItemRequest;
import com.obvemex.android.entity.FeaturedProgramsRequest;
import com.obvemex.android.entity.FeaturedStoriesItemRequest;
import com.obvemex.android.entity.FeaturedStoriesRequest;
import com.obvemex.android.entity.GalleryDetailItemRequest;
import com.obvemex.android.entity.GalleryDetailRequest;
import com.obvemex.android.entity.GalleryImagesSlider;
import com.obvemex.android.entity.GalleryItemRequest;
import com.obvemex.android.entity.GalleryRequest;
import com.obvemex.android.entity.LatestEntity;
import com.obvemex.android.entity.LatestNewsItemRequest;
import com.obvemex.android.entity.LatestNewsRequest;
import com.obvemex.android.entity.LatestProgramsItemRequest;
import com.obvemex.android.entity.LatestProgramsRequest;
import com.obvemex.android.entity.Media;
import com.obvemex.android.entity.MediaRequest;
import com.obvemex.android.entity.NewsDetailsRequest;
import com.obvemex.android.entity.Poll;
import com.obvemex.android.entity.PollAnswer;
import com.obvemex.android.entity.PollAnswerRequest;
import com.obvemex.android.entity.PollRequest;
import com.obvemex.android.entity.PollResult;
import com.obvemex.android.entity.PollResultAnswer;
import com.obvemex.android.entity.PollResultsAnswerRequest;
import com.obvemex.android.entity.PollResultsRequest;
import com.obvemex.android.entity.PollVoteAnswerRequest;
import com.obvemex.android.entity.PollVoteRequest;
import com.obvemex.android.entity.Program;
import com.obvemex.android.entity.ProgramDetailsRequest;
import com.obvemex.android.entity.ProgramInfoDetailsRequest;
import com.obvemex.android.entity.ProgramInfoRequest;
import com.obvemex.android.entity.ProgramItem;
import com.obvemex.android.entity.ProgramItemRequest;
import com.obvemex.android.entity.ProgramListItemRequest;
import com.obvemex.android.entity.ProgramListRequest;
import com.obvemex.android.entity.ProgramMenuRequest;
import com.obvemex.android.entity.ProgramRequest;
import com.obvemex.android.entity.RelatedArticleEntity;
import com.obvemex.android.entity.RelatedArticlesItem;
import com.obvemex.android.entity.RelatedArticlesRequest;
import com.obvemex.android.entity.Schedule;
import com.obvemex.android.entity.ScheduleItem;
import com.obvemex.android.entity.ScheduleItemsRequest;
import com.obvemex.android.entity.ScheduleRequest;
import com.obvemex.android.entity.SecondScreen;
import com.obvemex.android.entity.SecondScreenRequest;
import com.obvemex.android.entity.Section;
import com.obvemex.android.entity.SectionItemRequest;
import com.obvemex.android.entity.SectionRequest;
import com.obvemex.android.entity.Sponsor;
import com.obvemex.android.entity.SponsorMedia;
import com.obvemex.android.entity.SponsorMediaRequest;
import com.obvemex.android.entity.SponsorRequest;
import com.obvemex.android.entity.Weather;
import com.obvemex.android.entity.WeatherRequest;
import com.obvemex.android.entity.WeatherTemperatureForecast;
import com.obvemex.android.entity.WeatherTemperatureForecastRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

// Abstract Class
public abstract class BaseTask<A, B, C> extends AsyncTask<A, B, C> {

    // Members
    protected Context context;

    /**
     * Stores the context as the one piece of shared state; subclasses such as GetCountryTask read
     * it in doInBackground to build their services.
     */
    public BaseTask(Context context) {
        super();
        this.context = context;
    }

    /**
     * Converts a timestamp to epoch milliseconds. Any failure yields the current time instead of
     * an exception, so callers cannot tell a bad date from now. Failures include a null argument,
     * whose length() call throws inside the try, and text that does not match the pattern.
     */
    protected long parseDate(String date) {
        long timeDate;
        try {
            String dateString;
            // Longer values are cut to seconds precision and marked as UTC
            if (date.length() > 20) {
                // For example, a 29-character value shaped yyyy-MM-ddTHH:mm:ss.SSS+hh:mm keeps its
                // first 19 characters and gains a Z. Milliseconds and the offset are dropped, and
                // the wall-clock time is read as UTC. A value of exactly 20 characters that
                // already ends in Z is used as is.
                dateString = date.substring(0, 19) + "Z";
            } else {
                dateString = date;
            }
            // A formatter is created on each call and never shared between calls.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            // Setting UTC makes the literal Z in the pattern match the zone used for reading;
            // without it the text would be read in the device's default zone.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // DateFormat.parse(String) reads from the start of the text and ignores anything after
            // a complete match, so trailing characters after the Z do not cause a failure.
            timeDate = format.parse(dateString).getTime();
        } catch (Exception e) {
            timeDate = new Date().getTime();
        }
        return timeDate;
    }

    /**
     * The current day is copied verbatim, while the next and previous days are reduced to their
     * last path segment. Each item becomes a ScheduleItem in response order.
     */
    protected Schedule parseRequestToSchedule(ScheduleRequest scheduleRequest) {
        Schedule schedule = new Schedule();
        schedule.setCurrentDate(scheduleRequest.getCurrentDay());
        schedule.setNextDate(getOnlyDate(scheduleRequest.getNextDay()));
        schedule.setPreviousDate(getOnlyDate(scheduleRequest.getPreviousDay()));
        schedule.setItems(new ArrayList<ScheduleItem>());
        // An empty item list gives a schedule with an empty list; a null one throws in the
        // for-each.
        for (ScheduleItemsRequest item : scheduleRequest.getItems()) {
            ScheduleItem scheduleItem = new ScheduleItem();
            scheduleItem.setName(item.getTitle());
            // Start and end are joined with a spaced dash, so 10:00 and 11:00 become "10:00 -
            // 11:00"; neither value is parsed or checked.
            scheduleItem.setTime(item.getStart() + " - " + item.getEnd());
            schedule.getItems().add(scheduleItem);
        }
        return schedule;
    }

    /**
     * Returns the text after the last slash: "a/b/c" gives "c", and text with no slash is returned
     * whole. Because split drops trailing empty strings, "a/b/" gives "b". A null argument throws
     * NullPointerException, which nothing here catches.
     */
    private String getOnlyDate(String fullPath) {
        String[] segments = fullPath.split("/");
        return segments[segments.length - 1];
    }

    /**
     * Copies current conditions and the forecast. Icon names get ".png" appended to form the image
     * URL, and the bitmaps are left null here, unlike most mappers below which look up cached images
     * right away.
     */
    protected Weather parseRequestToWeather(WeatherRequest weatherRequest) {
        Weather weather = new Weather();
        weather.setCity(weatherRequest.getName());
        weather.setState(weatherRequest.getState());
        weather.setSky(weatherRequest.getCurrent().getSky());
        weather.setHigh(weatherRequest.getCurrent().getHigh());
        weather.setLow(weatherRequest.getCurrent().getLow());
        weather.setWindDir(weatherRequest.getCurrent().getWindDirection());
        weather.setWindSpeed(weatherRequest.getCurrent().getWindSpeed());
        weather.setVisibility(weatherRequest.getCurrent().getVisibility());
        weather.setHumidity(weatherRequest.getCurrent().getHumidity());
        weather.setDewPoint(weatherRequest.getCurrent().getDewPoint());
        weather.setPressure(weatherRequest.getCurrent().getPressure());
        weather.setTemperature(weatherRequest.getCurrent().getTemperature());
        weather.setImageUrl(weatherRequest.getCurrent().getIcon() + ".png");
        weather.setImage(null);
        weather.setForecast(new ArrayList<WeatherTemperatureForecast>());
        // One forecast entry is produced for each response entry, in the response's order.
        for (WeatherTemperatureForecastRequest item : weatherRequest.getForecast()) {
            WeatherTemperatureForecast value = new WeatherTemperatureForecast();
            value.setDay(item.getDay());
            value.setHigh(item.getHigh());
            value.setLow(item.getLow());
            value.setWeekDay(item.getWeekday());
            value.setMonth(item.getMonth());
            value.setImageUrl(item.getIcon() + ".png");
            value.setImage(null);
            weather.getForecast().add(value);
        }
        return weather;
    }

    /**
     * Each mapper below reads cached images (memory, then disk) through DownloadImageController
     * while it runs, so it belongs in doInBackground, not on the UI thread.
     */
    protected List<LatestEntity> parseRequestToLatestPrograms(LatestProgramsRequest latestProgramsRequest) {
        List<LatestEntity> latestEntityList = new ArrayList<LatestEntity>();
        // Items map one-to-one in response order, so list positions match the response.
        for (LatestProgramsItemRequest item : latestProgramsRequest.getItems()) {
            LatestEntity value = new LatestEntity();
            value.setId(item.getId());
            value.setTitle(item.getTitle());
            value.setAuthor(item.getAuthor());
            value.setImageUrl(item.getImage());
            value.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            value.setModifiedDate(item.getModifiedDate());
            value.setPublishDate(item.getPublishDate());
            latestEntityList.add(value);
        }
        return latestEntityList;
    }

    /**
     * Same mapping as parseRequestToLatestPrograms, applied to the news item type; both produce
     * LatestEntity lists of the same shape.
     */
    protected List<LatestEntity> parseRequestToLatestNews(LatestNewsRequest latestNewsRequest) {
        List<LatestEntity> latestEntityList = new ArrayList<LatestEntity>();
        for (LatestNewsItemRequest item : latestNewsRequest.getItems()) {
            LatestEntity value = new LatestEntity();
            value.setId(item.getId());
            value.setTitle(item.getTitle());
            value.setAuthor(item.getAuthor());
            value.setImageUrl(item.getImage());
            value.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            value.setModifiedDate(item.getModifiedDate());
            value.setPublishDate(item.getPublishDate());
            latestEntityList.add(value);
        }
        return latestEntityList;
    }

    /**
     * Gallery items carry their id as text, so it is parsed with Long.parseLong. A non-numeric or
     * null id throws NumberFormatException and the whole list is lost. No modified date is set
     * here, unlike the program and news lists.
     */
    protected List<LatestEntity> parseRequestToGallery(GalleryRequest galleryRequest) {
        List<LatestEntity> latestEntityList = new ArrayList<LatestEntity>();
        for (GalleryItemRequest item : galleryRequest.getItems()) {
            LatestEntity value = new LatestEntity();
            value.setId(Long.parseLong(item.getId()));
            value.setTitle(item.getTitle());
            value.setAuthor(item.getAuthor());
            value.setImageUrl(item.getImage());
            value.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            value.setPublishDate(item.getPublishDate());
            latestEntityList.add(value);
        }
        return latestEntityList;
    }

    /**
     * Copies the detail block of a program response. No bitmap is looked up here, unlike the news
     * and gallery detail mappers, and the slider is set to an empty list rather than left unset.
     */
    protected DetailedEntity parseRequestToDetailedProgram(DetailedProgramRequest detailedProgramRequest) {
        DetailedEntity detailedEntity = new DetailedEntity();
        ProgramDetailsRequest programDetailsRequest = detailedProgramRequest.getDetails();
        detailedEntity.setId(programDetailsRequest.getId());
        detailedEntity.setTitle(programDetailsRequest.getTitle());
        detailedEntity.setImageUrl(programDetailsRequest.getImage());
        detailedEntity.setModifiedDate(programDetailsRequest.getModifiedDate());
        detailedEntity.setAuthor(programDetailsRequest.getAuthor());
        detailedEntity.setFullText(programDetailsRequest.getFullText());
        detailedEntity.setIntro(programDetailsRequest.getIntro());
        detailedEntity.setUrl(programDetailsRequest.getUrl());
        detailedEntity.setMobileVideo(programDetailsRequest.getMobileVideo());
        detailedEntity.setMobileVideoCDN(programDetailsRequest.getMobileVideoCdn());
        detailedEntity.setMobileVideoCDNAndroid(programDetailsRequest.getMobileVideoCdnAndroid());
        detailedEntity.setWebVideo(programDetailsRequest.getWebVideo());
        detailedEntity.setSlider(new ArrayList<GalleryImagesSlider>());
        return detailedEntity;
    }

    /**
     * Same field copy as the program detail mapper, but it also looks up the bitmap for the main
     * image.
     */
    protected DetailedEntity parseRequestToDetailedNews(DetailedNewsRequest detailedNewsRequest) {
        DetailedEntity detailedEntity = new DetailedEntity();
        NewsDetailsRequest newsDetailsRequest = detailedNewsRequest.getDetails();
        detailedEntity.setId(newsDetailsRequest.getId());
        detailedEntity.setTitle(newsDetailsRequest.getTitle());
        detailedEntity.setImageUrl(newsDetailsRequest.getImage());
        detailedEntity.setBitmap(DownloadImageController.getInstance().getImage(newsDetailsRequest.getImage()));
        detailedEntity.setModifiedDate(newsDetailsRequest.getModifiedDate());
        detailedEntity.setAuthor(newsDetailsRequest.getAuthor());
        detailedEntity.setFullText(newsDetailsRequest.getFullText());
        detailedEntity.setIntro(newsDetailsRequest.getIntro());
        detailedEntity.setUrl(newsDetailsRequest.getUrl());
        detailedEntity.setMobileVideo(newsDetailsRequest.getMobileVideo());
        detailedEntity.setMobileVideoCDN(newsDetailsRequest.getMobileVideoCdn());
        detailedEntity.setMobileVideoCDNAndroid(newsDetailsRequest.getMobileVideoCdnAndroid());
        detailedEntity.setWebVideo(newsDetailsRequest.getWebVideo());
        detailedEntity.setSlider(new ArrayList<GalleryImagesSlider>());
        return detailedEntity;
    }

    /**
     * Builds one detail entity from a gallery: the first item supplies the id, title and cover
     * image, and every item, the first included, becomes a slide. An empty item list makes get(0)
     * throw IndexOutOfBoundsException before anything is built.
     */
    protected DetailedEntity parseRequestToDetailedGallery(GalleryDetailRequest galleryDetailRequest) {
        DetailedEntity detailedEntity = new DetailedEntity();
        GalleryDetailItemRequest galleryDetailItemRequest = galleryDetailRequest.getItems().get(0);
        // Long.valueOf throws NumberFormatException if the first item's id is not numeric.
        detailedEntity.setId(Long.valueOf(galleryDetailItemRequest.getId()));
        detailedEntity.setTitle(galleryDetailItemRequest.getTitle());
        detailedEntity.setImageUrl(galleryDetailItemRequest.getImage());
        detailedEntity.setBitmap(DownloadImageController.getInstance().getImage(galleryDetailItemRequest.getImage()));
        // Fields a gallery response does not carry are set to empty strings rather than left null.
        detailedEntity.setModifiedDate("");
        detailedEntity.setAuthor("");
        detailedEntity.setFullText("");
        detailedEntity.setIntro("");
        // The share URL is a fixed base path with the first item's id appended.
        detailedEntity.setUrl("http://www.tvstation.example/galerias/detalle/noticentro/" + galleryDetailItemRequest.getId());
        detailedEntity.setMobileVideo("");
        detailedEntity.setMobileVideoCDN("");
        detailedEntity.setMobileVideoCDNAndroid("");
        detailedEntity.setWebVideo("");
        detailedEntity.setSlider(new ArrayList<GalleryImagesSlider>());
        // Because the loop starts again at the first item, the cover image is both the entity
        // bitmap and the first slide, and its image is looked up twice.
        for (GalleryDetailItemRequest item : galleryDetailRequest.getItems()) {
            GalleryImagesSlider entitySlider = new GalleryImagesSlider();
            entitySlider.setUrl(item.getImage());
            entitySlider.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            entitySlider.setDescription(item.getDescription());
            detailedEntity.getSlider().add(entitySlider);
        }
        return detailedEntity;
    }

    /**
     * Maps each related article to an entity with its intro text, modified date and image, keeping
     * response order.
     */
    protected List<RelatedArticleEntity> parseRequestToRelatedArticles(RelatedArticlesRequest relatedArticlesRequest) {
        List<RelatedArticleEntity> relatedItems = new ArrayList<RelatedArticleEntity>();
        for (RelatedArticlesItem item : relatedArticlesRequest.getItems()) {
            RelatedArticleEntity related = new RelatedArticleEntity();
            related.setId(item.getId());
            related.setTitle(item.getTitle());
            related.setIntroText(item.getIntroText());
            related.setModifiedDate(item.getModifiedDate());
            related.setImageUrl(item.getImage());
            related.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            relatedItems.add(related);
        }
        return relatedItems;
    }

    /**
     * A featured entity has a single date field, which takes the item's modified date rather than
     * a publish date.
     */
    protected List<FeaturedEntity> parseRequestToFeaturedPrograms(FeaturedProgramsRequest featuredProgramsRequest) {
        List<FeaturedEntity> featuredList = new ArrayList<FeaturedEntity>();
        for (FeaturedProgramsItemRequest item : featuredProgramsRequest.getItems()) {
            FeaturedEntity featured = new FeaturedEntity();
            featured.setId(item.getId());
            featured.setTitle(item.getTitle());
            featured.setAuthor(item.getAuthor());
            featured.setDate(item.getModifiedDate());
            featured.setImageUrl(item.getImage());
            featured.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            featuredList.add(featured);
        }
        return featuredList;
    }

    /**
     * Same mapping as parseRequestToFeaturedPrograms, applied to the story item type.
     */
    protected List<FeaturedEntity> parseRequestToFeaturedStories(FeaturedStoriesRequest featuredStoriesRequest) {
        List<FeaturedEntity> featuredList = new ArrayList<FeaturedEntity>();
        for (FeaturedStoriesItemRequest item : featuredStoriesRequest.getItems()) {
            FeaturedEntity featured = new FeaturedEntity();
            featured.setId(item.getId());
            featured.setTitle(item.getTitle());
            featured.setAuthor(item.getAuthor());
            featured.setDate(item.getModifiedDate());
            featured.setImageUrl(item.getImage());
            featured.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            featuredList.add(featured);
        }
        return featuredList;
    }

    /**
     * Both the list image and the app image are looked up for each program, so each item costs
     * two cache reads.
     */
    protected List<Program> parseRequestToPrograms(ProgramRequest programRequest) {
        List<Program> programList = new ArrayList<Program>();
        for (ProgramItemRequest item : programRequest.getItems()) {
            Program program = new Program();
            program.setId(item.getId());
            program.setOverLayer(item.getOverlayer());
            program.setTitle(item.getTitle());
            program.setSlug(item.getCatSlug());
            program.setImageUrl(item.getImage());
            program.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            program.setAppImageUrl(item.getAppImage());
            program.setAppImage(DownloadImageController.getInstance().getImage(item.getAppImage()));
            programList.add(program);
        }
        return programList;
    }

    /**
     * Maps the single detail block of a program-info response. Unlike the list mapper, the image
     * comes from the app header, no app image is set, and the id is converted with String.valueOf.
     */
    protected Program parseRequestToProgram(ProgramInfoRequest request) {
        Program program = new Program();
        ProgramInfoDetailsRequest details = request.getDetails();
        program.setId(String.valueOf(details.getId()));
        program.setTitle(details.getTitle());
        program.setOverLayer(details.getOverlayer());
        program.setImageUrl(details.getAppHeader());
        program.setImage(DownloadImageController.getInstance().getImage(details.getAppHeader()));
        program.setHasSecondScreen(details.isHasSecondScreen());
        program.setSynopsis(details.getSinopsis());
        program.setSlug(details.getCatSlug());
        program.setSecondScreenSlug(details.getSecondScreenSlug());
        program.setType(details.getType());
        return program;
    }

    /**
     * Maps each list item, including its season name and URL, to a ProgramItem with its image.
     */
    protected List<ProgramItem> parseRequestToProgramItems(ProgramListRequest programListRequest) {
        List<ProgramItem> programList = new ArrayList<ProgramItem>();
        for (ProgramListItemRequest item : programListRequest.getItems()) {
            ProgramItem programItem = new ProgramItem();
            programItem.setId(item.getId());
            programItem.setTitle(item.getTitle());
            programItem.setModifiedDate(item.getModifiedDate());
            programItem.setSeasonName(item.getSeasonName());
            programItem.setUrl(item.getUrl());
            programItem.setImageUrl(item.getImage());
            programItem.setImage(DownloadImageController.getInstance().getImage(item.getImage()));
            programList.add(programItem);
        }
        return programList;
    }

    /**
     * Picks images by media type: program-background, program-logo and sponsor each fill one slot
     * of the SecondScreen, and other types are ignored. If a type appears more than once, the last
     * one wins. Slots with no matching media keep whatever a new SecondScreen starts with.
     */
    protected SecondScreen parseRequestToProgramSecondScreen(SecondScreenRequest secondScreenRequest) {
        SecondScreen secondScreen = new SecondScreen();
        for (MediaRequest item : secondScreenRequest.getMedias()) {
            // A media entry with a null type throws NullPointerException here, since equals is
            // called on the type.
            if (item.getType().equals("program-background")) {
                secondScreen.setBackgroundImageUrl(item.getPath());
                secondScreen.setBackgroundImage(DownloadImageController.getInstance().getImage(item.getPath()));
            } else if (item.getType().equals("program-logo")) {
                secondScreen.setLogoImageUrl(item.getPath());
                secondScreen.setLogoImage(DownloadImageController.getInstance().getImage(item.getPath()));
            } else if (item.getType().equals("sponsor")) {
                secondScreen.setSponsorImageUrl(item.getPath());
                // This sponsor image comes from the second-screen media list and is separate from
                // the Sponsor entities built by parseRequestToSponsor.
                secondScreen.setSponsorImage(DownloadImageController.getInstance().getImage(item.getPath()));
            }
        }
        return secondScreen;
    }

    /**
     * Copies plain media fields without any image lookup.
     */
    private List<Media> parseRequestToMedia(List<MediaRequest> mediaList) {
        List<Media> medias = new ArrayList<Media>();
        for (MediaRequest item : mediaList) {
            Media media = new Media();
            media.setId(item.getId());
            media.setName(item.getName());
            media.setPath(item.getPath());
            media.setDescription(item.getDescription());
            media.setLink(item.getLink());
            medias.add(media);
        }
        return medias;
    }

    /**
     * Maps each sponsor and its nested media list. Neither level looks up bitmaps, so only the
     * path strings reach the entities.
     */
    protected List<Sponsor> parseRequestToSponsor(List<SponsorRequest> sponsors) {
        List<Sponsor> sponsorList = new ArrayList<Sponsor>();
        for (SponsorRequest item : sponsors) {
            Sponsor sponsor = new Sponsor();
            sponsor.setName(item.getName());
            sponsor.setId(item.getId());
            sponsor.setLink(item.getLink());
            // A sponsor whose media list is null makes the helper's for-each throw
            // NullPointerException.
            sponsor.setMedias(parseRequestToSponsorMedias(item.getMedias()));
            sponsorList.add(sponsor);
        }
        return sponsorList;
    }

    private List<SponsorMedia> parseRequestToSponsorMedias(List<SponsorMediaRequest> medias) {
        List<SponsorMedia> mediaList = new ArrayList<SponsorMedia>();
        for (SponsorMediaRequest item : medias) {
            SponsorMedia media = new SponsorMedia();
            media.setId(item.getId());
            media.setName(item.getName());
            media.setLink(item.getLink());
            media.setDescription(item.getDescription());
            media.setPath(item.getPath());
            mediaList.add(media);
        }
        return mediaList;
    }

    /**
     * Returns the items of the first section whose label matches sectionType, ignoring case, and
     * an empty list if none matches. For example, sectionType "videos" matches a section labelled
     * "Videos".
     */
    protected List<Section> parseRequestToSections(ProgramMenuRequest programMenuRequest, String sectionType) {
        List<Section> sectionList = new ArrayList<Section>();
        for (SectionRequest item : programMenuRequest.getSections()) {
            if (item.getLabel().equalsIgnoreCase(sectionType)) {
                for (SectionItemRequest element : item.getItems()) {
                    Section section = new Section();
                    section.setId(element.getId());
                    section.setLabel(element.getLabel());
                    section.setImageUrl(element.getImage());
                    section.setImage(DownloadImageController.getInstance().getImage(element.getImage()));
                    sectionList.add(section);
                }
                // Stopping after the first match keeps later sections with the same label from
                // adding their items too.
                break;
            }
        }
        return sectionList;
    }

    /**
     * Reads only the first demand of the poll response. Further demands are ignored, and an empty
     * demand list throws IndexOutOfBoundsException. The same nested path is walked three times,
     * once each for the question, the id and the answers.
     */
    protected Poll parseRequestToPoll(PollRequest pollRequest) {
        Poll poll = new Poll();
        poll.setQuestion(pollRequest.getPdResponse().getDemands().getDemand().get(0).getPoll().getQuestion());
        poll.setId(pollRequest.getPdResponse().getDemands().getDemand().get(0).getPoll().getId());
        poll.setAnswers(new ArrayList<PollAnswer>());
        for (PollAnswerRequest item : pollRequest.getPdResponse().getDemands().getDemand().get(0).getPoll().getAnswers().getAnswer()) {
            PollAnswer value = new PollAnswer();
            value.setId(item.getId());
            value.setText(item.getText());
            poll.getAnswers().add(value);
        }
        return poll;
    }

    /**
     * Vote results come back as a bare list of answers with text, id, percent and total, read from
     * the first demand's result block.
     */
    protected List<PollResultAnswer> parseRequestToPollVoteResult(PollVoteRequest pollVoteRequest) {
        List<PollResultAnswer> pollResultList = new ArrayList<PollResultAnswer>();
        for (PollVoteAnswerRequest item : pollVoteRequest.getPdResponse().getDemands().getDemand().get(0).getResult().getAnswers().getAnswer()) {
            PollResultAnswer pollResultAnswer = new PollResultAnswer();
            pollResultAnswer.setText(item.getText());
            pollResultAnswer.setId(item.getId());
            // Percent and total are copied as given; nothing is recomputed or checked to add up.
            pollResultAnswer.setPercent(item.getPercent());
            pollResultAnswer.setTotal(item.getTotal());
            pollResultList.add(pollResultAnswer);
        }
        return pollResultList;
    }

    /**
     * Same answer mapping as the vote mapper, but for the results response, and wrapped in a
     * PollResult instead of returned as a list.
     */
    protected PollResult parseRequestToPollResult(PollResultsRequest pollResultRequest) {
        PollResult pollResult = new PollResult();
        pollResult.setAnswers(new ArrayList<PollResultAnswer>());
        for (PollResultsAnswerRequest item : pollResultRequest.getPdResponse().getDemands().getDemand().get(0).getResult().getAnswers().getAnswer()) {
            PollResultAnswer result = new PollResultAnswer();
            result.setText(item.getText());
            result.setId(item.getId());
            result.setPercent(item.getPercent());
            result.setTotal(item.getTotal());
            pollResult.getAnswers().add(result);
        }
        return pollResult;
    }

}
