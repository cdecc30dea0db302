/*
 * Records wall-clock timings for placements, each holding named sections that in turn hold named
 * items, and hands a finished placement to a background report task. A caller starts a placement
 * by name and then opens sections and items under it using that same key. It marks the moments an
 * item is shown, clicked and loaded, attaches parameter maps, and finally ends the placement,
 * which stamps its end time and queues a PlacementReportTask on a single worker thread. All state
 * lives in the placements map of the shared singleton, and a call naming a placement, section or
 * item that is not present is silently ignored.
 */
package app.placement;

import android.content.Context;

import welrenex.LogFactory;
import welrenex.Logger;
import welrenex.PlacementReportTask;
import welrenex.PlacementTimings;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PlacementManager implements PlacementTimings {
    public static final Logger LOG = LogFactory.getLogger(PlacementManager.class);

    /**
     * Shared instance returned by getInstance; it is created eagerly when the class loads, so
     * appContext stays null until attach runs.
     */
    public static PlacementManager INSTANCE = new PlacementManager();
    public Context appContext;
    /**
     * Keyed by the name given to startPlacement; every other timing call must pass that same
     * string as inferenceId to find its placement.
     */
    public final Map<String, InnerPlacement> placements = new HashMap<>();
    /**
     * One worker thread, so report tasks run one at a time in the order endPlacement submits them.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Static accessor that takes the manager explicitly; it returns null until attach has been
     * called on that manager.
     */
    public static Context getAppContext(PlacementManager manager) {
        return manager.appContext;
    }

    public static Logger getLog() {
        return LOG;
    }

    public static PlacementManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context rather than the caller's, so this long-lived singleton does
     * not hold a shorter-lived context.
     */
    public void attach(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public void startPlacement(String placementName) {
        LOG.debug("timings placement started " + placementName);
        InnerPlacement placement = new InnerPlacement(placementName);
        // A fresh placement replaces any earlier one with the same name, dropping that placement's
        // sections and items.
        placements.put(placementName, placement);
        placement.markStart();
    }

    /**
     * Stamps the section's end time; calling it again overwrites the time, so only the last call
     * counts.
     */
    @Override
    public void finishSection(String inferenceId, String sectionKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                section.markEnd();
            }
        }

    }

    /**
     * Walks placement, then section, then item and stamps the item through markStart; if any of
     * the three is absent, nothing happens.
     */
    @Override
    public void finishItem(String inferenceId, String sectionKey, String itemKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                Item item = section.getItems().get(itemKey);
                if (item != null){
                    item.markStart();
                }
            }
        }
    }

    /**
     * Stores the given map as the item's params, replacing the previous map instead of merging
     * into it.
     */
    @Override
    public void setItemParams(String inferenceId, String sectionKey, String itemKey, Map<String, String> parameters) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                Item item = section.getItems().get(itemKey);
                if (item != null){
                    item.setParams(parameters);
                }
            }
        }
    }

    /**
     * The placement stays in the map after it is reported, so later calls with the same key still
     * reach it until startPlacement replaces it.
     */
    @Override
    public void endPlacement(String inferenceId) {
        InnerPlacement placement = placements.get(inferenceId);
        LOG.debug("timings placement ended " + inferenceId);
        if (placement != null) {
            placement.markEnd();
            // The end time is stamped before the task is queued, so the report task sees it; the
            // report itself runs on the executor thread, not the caller's.
            executor.execute(new PlacementReportTask(this, placement));
        }
    }

    /**
     * Only the first start of a section key counts; a repeat call keeps the existing section and
     * its original start time.
     */
    @Override
    public void startSection(String inferenceId, String sectionKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            if (placement.getSections().get(sectionKey) == null) {
                Section section = new Section(sectionKey);
                placement.getSections().put(sectionKey, section);
                section.markStart();
            }
        }
    }

    /**
     * Creates the item on its first show or re-stamps showTime on a later one, so showTime always
     * holds the most recent show.
     */
    @Override
    public void startItem(String inferenceId, String sectionKey, String itemKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                if (section.getItems().get(itemKey) == null){
                    Item item = new Item(itemKey);
                    item.markShow();
                    section.getItems().put(itemKey, item);
                }else{
                    section.getItems().get(itemKey).markShow();
                }
            }
        }
    }

    /**
     * Replaces the item's extras map with the caller's map, the same way setItemParams replaces
     * params.
     */
    @Override
    public void setItemExtras(String inferenceId, String sectionKey, String itemKey, Map<String, String> parameters) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                Item item = section.getItems().get(itemKey);
                if (item != null){
                    item.setExtras(parameters);
                }
            }
        }
    }

    /**
     * Works like startItem but for clicks: an unseen item is created with only clickTime set, and
     * a repeated click overwrites clickTime.
     */
    @Override
    public void clickItem(String inferenceId, String sectionKey, String itemKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null) {
                if (section.getItems().get(itemKey) == null){
                    Item item = new Item(itemKey);
                    item.markClick();
                    section.getItems().put(itemKey, item);
                }else{
                    section.getItems().get(itemKey).markClick();
                }
            }
        }
    }

    /**
     * Unlike the show and click calls, an existing item is left untouched, so loadTime records
     * only the load that created the item.
     */
    @Override
    public void loadItem(String inferenceId, String sectionKey, String itemKey) {
        InnerPlacement placement = placements.get(inferenceId);
        if (placement != null) {
            Section section = placement.getSections().get(sectionKey);
            if (section != null){
                Item item = section.getItems().get(itemKey);
                if (item == null){
                    item = new Item(itemKey);
                    item.markLoad();
                    section.getItems().put(itemKey, item);
                }
            }
        }
    }

    /**
     * Timing record for one placement. Both times are epoch milliseconds and stay 0 until marked,
     * so endTime minus startTime is a duration only after both marks; for example, 1000 and 1450
     * give 450 ms.
     */
    public static final class InnerPlacement {
        public final String name;
        public long startTime;
        public long endTime;
        /**
         * Keyed by section key; PlacementManager reads and writes it directly through getSections.
         */
        public Map<String, Section> sections = new HashMap<>();

        public InnerPlacement(String name) {
            this.name = name;
        }

        public long getEndTime() {
            return endTime;
        }

        public Map<String, Section> getSections() {
            return sections;
        }

        public long getStartTime() {
            return startTime;
        }

        public void markEnd() {
            this.endTime = System.currentTimeMillis();
        }

        public void markStart() {
            this.startTime =  System.currentTimeMillis();
        }
    }

    /**
     * Holds a section's start and end stamps, set by startSection and finishSection, plus its
     * items keyed by item key.
     */
    public static final class Section {
        public final String name;

        public long startTime;
        public long endTime;
        public Map<String, Item> items = new HashMap<>();

        public Section(String key) {
            this.name = key;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public Map<String, Item> getItems() {
            return items;
        }

        public void markEnd() {
            this.endTime = System.currentTimeMillis();
        }

        public void markStart() {
            this.startTime =  System.currentTimeMillis();
        }
    }

    /**
     * Holds per-item event stamps in epoch milliseconds; each stays 0 until its mark method runs,
     * and each mark overwrites the previous value.
     */
    public static final class Item {
        public final String name;

        /**
         * Both maps start empty; setParams and setExtras swap in the caller's map as is.
         */
        public Map<String, String> params = new HashMap<>();
        public Map<String, String> extras = new HashMap<>();

        public long startTime;
        public long clickTime;
        public long loadTime;
        public long showTime;


        public Item(String name) {
            this.name = name;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setExtras(Map<String, String> params) {
            this.extras = params;
        }

        public String getName() {
            return name;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public long getClickTime() {
            return clickTime;
        }

        public long getShowTime() {
            return showTime;
        }

        public long getLoadTime() {
            return loadTime;
        }


        public void markStart() {
            this.startTime = System.currentTimeMillis();
        }


        public void markClick() {
            this.clickTime = System.currentTimeMillis();
        }


        public void markShow() {
            this.showTime = System.currentTimeMillis();
        }


        public void markLoad() {
            this.loadTime = System.currentTimeMillis();
        }

    }
}
