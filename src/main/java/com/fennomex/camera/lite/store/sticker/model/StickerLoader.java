/*
 * Builds store requests for sticker categories, topic pages and topic items, and hands each one to
 * the shared UseCaseHandler. Each request goes with a new repository, a parser picked for the
 * content and the caller's Callback2 wrapped in an adapter. The public methods turn a small type
 * code into a category pair or a parser choice. They also turn the caller's zero-based page number
 * into the one-based number the request carries, and page zero marks a request as a refresh. No
 * mutable state is shared: the INSTANCE singleton holds only a constant flag.
 */
package com.fennomex.camera.lite.store.sticker.model;

import android.content.Context;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.json.BannerSectionParser;
import com.fennomex.camera.lite.store.json.CategoryTreeJsonParser;
import com.fennomex.camera.lite.store.json.MaterialJsonParser;
import com.fennomex.camera.lite.store.json.MaterialListJsonParser;
import com.fennomex.camera.lite.store.json.PosterSectionParser;
import com.fennomex.camera.lite.store.json.TemplateSectionParser;
import com.fennomex.camera.lite.store.parser.ContentParser;
import com.fennomex.camera.lite.store.topic.callback.CategoryRepository;
import com.fennomex.camera.lite.store.topic.callback.TopicMoreRepository;
import com.fennomex.camera.lite.store.topic.callback.TopicRepository;
import com.fennomex.camera.lite.store.topic.callback.UseCase;
import com.fennomex.camera.lite.store.sticker.callback.Callback2;
import com.fennomex.camera.lite.store.usecase.dispatch.UseCaseHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Reached through INSTANCE; the private constructor stops other instances being made.
 */
public final class StickerLoader {
    // When set, unsupported types passed to loadTopicResource fail fast instead of being ignored.
    private static final boolean topicLoadingEnabled;
    /**
     * Created once, in the static block at the end.
     */
    public static final StickerLoader INSTANCE;

    private StickerLoader() {
    }

    /**
     * Requests the category tree under the given first- and second-level ids; refresh is passed
     * through as given rather than worked out from a page number.
     */
    public final void loadStickers(Context context, int category1Id, int category2Id, boolean refresh, Callback2<List<CategoryInfo>> stickerCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(stickerCallback, "stickerCallback");
        // The first constructor slot is null here, while the default request in loadStickersByType
        // puts 0 in that slot.
        CategoryRepository.CategoryRequestValue request = new CategoryRepository.CategoryRequestValue(null, category1Id, category2Id);
        request.setRefresh(refresh);

        executeStickerRequest(context, request, (ContentParser) (new CategoryTreeJsonParser(context)), stickerCallback);
    }

    public final void loadTopicResource(Context context, int topicId, int pageNo, int pageSize, int type, Callback2<List<StickerInfo>> topicMoreCallback) {

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicMoreCallback, "topicMoreCallback");
        // Type 5 loads full items (thumbOnly false) from 900000/9007, and type 2 loads
        // thumbnail-only items from 800000/8020; both use the cache. loadStickersByType uses the
        // same two pairs, so the two methods should change together.
        if (type == 5) {
            loadTopicMore(context, 900000, 9007, topicId, pageNo, pageSize, false, true, topicMoreCallback);
        } else {
            if (type != 2) {
                // With the flag false, any other type returns here without calling the callback,
                // so the caller gets neither onResult nor onFailure.
                if (topicLoadingEnabled)
                    throw new IllegalStateException("only TYPE_STICKER_WORDS or ACE_CUTOUT_FOREGROUND_ID can invoke loadTopicResource");
                return;
            }
            loadTopicMore(context, 800000, 8020, topicId, pageNo, pageSize, true, true, topicMoreCallback);
        }

    }

    /**
     * Picks a request and a parser by type: 0, 4 and 6 keep the default request with a section
     * parser, while 2 and 5 switch to the category-tree parser with the pairs that
     * loadTopicResource uses.
     */
    public final void loadStickersByType(Context context, int type, Callback2<List<CategoryInfo>> stickerCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(stickerCallback, "stickerCallback");
        // Default request, kept by types 0, 4 and 6.
        CategoryRepository.CategoryRequestValue request = new CategoryRepository.CategoryRequestValue(0, null, null);
        ContentParser parser = null;
        switch (type) {
            case 0:
                parser = (ContentParser) (new BannerSectionParser(context));
                break;
            case 2:
                request = new CategoryRepository.CategoryRequestValue(null, 800000, 8020);
                parser = (ContentParser) (new CategoryTreeJsonParser(context));
                break;
            case 4:
                // TemplateSectionParser is the only parser here that is given the type code.
                parser = (ContentParser) (new TemplateSectionParser(context, type));
                break;
            case 5:
                request = new CategoryRepository.CategoryRequestValue(null, 900000, 9007);
                parser = (ContentParser) (new CategoryTreeJsonParser(context));
                break;
            case 6:
                parser = (ContentParser) (new PosterSectionParser(context));
                break;
            default:
                break;
        }

        // A type with no case, such as 1 or 3, leaves parser null, and this throws a null-pointer
        // exception before any request is sent.
        if (parser == null) {
            Intrinsics.throwNpe();
        }

        executeStickerRequest(context, request, parser, stickerCallback);
    }

    /**
     * Builds a new CategoryRepository on each call and wraps the caller's callback in
     * CategoryCallback for the handler to report through.
     */
    private final void executeStickerRequest(Context context, CategoryRepository.CategoryRequestValue request, ContentParser parser, Callback2<List<CategoryInfo>> callback) {
        CategoryRepository repository = new CategoryRepository(context);
        UseCaseHandler
                .Companion.getInstance().execute((UseCase) repository, (UseCase.RequestValue) request, parser, (UseCase.SolidCaseCallback) (new CategoryCallback(callback)));
    }

    /**
     * pageNo is zero-based and the request gets pageNo + 1, so page 0 goes out as page 1 and is
     * marked as a refresh. The final -1 argument is the same for all three types.
     */
    public final void loadTopics(Context context, int type, int categoryId, int pageSize, int pageNo, Callback2<List<TopicInfo>> topicCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicCallback, "topicCallback");
        TopicRepository.TopicRequestValue topicRequest = null;
        // Only types 0, 4 and 6 map to a request (800000, 900000 and 1100000); any other type
        // leaves topicRequest null.
        switch (type) {
            case 0:
                topicRequest = new TopicRepository.TopicRequestValue(800000, categoryId, pageNo + 1, pageSize, -1);
                break;
            case 4:
                topicRequest = new TopicRepository.TopicRequestValue(900000, categoryId, pageNo + 1, pageSize, -1);
                break;
            case 6:
                topicRequest = new TopicRepository.TopicRequestValue(1100000, categoryId, pageNo + 1, pageSize, -1);
                break;
        }
        TopicRepository repository = new TopicRepository(context);
        // Skips the refresh step when the type had no request; the throw below then stops that
        // case.
        if (pageNo == 0 && topicRequest != null) {
            topicRequest.setRefresh(true);
        }
        ContentParser parser = new MaterialListJsonParser(context, categoryId);
        UseCaseHandler handler = UseCaseHandler.Companion.getInstance();
        UseCase cmd = repository;
        // An unsupported type ends here with a null-pointer exception; the repository and parser
        // are already built, but nothing has been executed.
        if (topicRequest == null) {
            Intrinsics.throwNpe();
        }
        handler.execute(cmd, (UseCase.RequestValue) topicRequest, parser, (UseCase.SolidCaseCallback) new TopicCallback(topicCallback));
    }

    /**
     * Calls loadTopics with type 4, so every request uses 900000.
     */
    public final void loadTopicList(Context context, int categoryId, int pageSize, int pageNo, Callback2<List<TopicInfo>> topicCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicCallback, "topicCallback");
        loadTopics(context, 4, categoryId, pageSize, pageNo, topicCallback);
    }

    /**
     * Loads one page of items in a topic: pageNo is sent as pageNo + 1, thumbOnly goes to
     * MaterialJsonParser and useCache goes to the request. Example: pageNo 0 sends page 1 with
     * refresh set, and pageNo 2 sends page 3 without it.
     */
    public final void loadTopicMore(Context context, int category1Id, int category2Id, int topicId, int pageNo, int pageSize, boolean thumbOnly, boolean useCache, Callback2<List<StickerInfo>> topicMoreCallback) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(topicMoreCallback, "topicMoreCallback");
        TopicMoreRepository.TopicMoreRequestValue requestValue = new TopicMoreRepository.TopicMoreRequestValue(category1Id, category2Id, topicId, pageNo + 1,  pageSize);
        requestValue.setUseCache(useCache);
        if (pageNo == 0) {
            requestValue.setRefresh(true);
        }

        TopicMoreRepository repository = new TopicMoreRepository(context);
        MaterialJsonParser parser = new MaterialJsonParser(context, thumbOnly);
        UseCaseHandler.Companion
                .getInstance().execute((UseCase) repository, (UseCase.RequestValue) requestValue, (ContentParser) parser, (UseCase.SolidCaseCallback) (new TopicMoreCallback(topicMoreCallback)));
    }

    static {
        // Runs once when the class is initialised; setting topicLoadingEnabled to false here turns
        // off the throw in loadTopicResource.
        StickerLoader instance = new StickerLoader();
        INSTANCE = instance;
        topicLoadingEnabled = false;
    }
}
