/*
 * Resolves a layout resource id to the binding object for that layout. nameOf turns the id into a
 * layout name through two parallel arrays, and getDataBinder checks that the root view carries the
 * tag "layout/<name>_0". create then builds the matching binding class from the component and
 * view, and getLayoutId runs the same pairing backwards, from a tag to an id. The arrays and the
 * switch in create must agree: index i of LAYOUT_IDS pairs with index i of LAYOUT_NAMES, and every
 * name needs a case.
 */
package androidx.databinding;

import android.view.View;

import com.lj.screensave.R;
import com.lj.screensave.databinding.ActivityAlbumBindingImpl;
import com.lj.screensave.databinding.ActivityAlbumDetailBindingImpl;
import com.lj.screensave.databinding.ActivityAlbumSetBindingImpl;
import com.lj.screensave.databinding.ActivityConnectBindingImpl;
import com.lj.screensave.databinding.ActivityGreetingsSetBindingImpl;
import com.lj.screensave.databinding.ActivityImagePreviewBindingImpl;
import com.lj.screensave.databinding.ActivityMainBindingImpl;
import com.lj.screensave.databinding.ActivitySettingBindingImpl;
import com.lj.screensave.databinding.ActivitySplashBindingImpl;
import com.lj.screensave.databinding.ActivityTimeSetBindingImpl;
import com.lj.screensave.databinding.ActivityTimeStyleBindingImpl;
import com.lj.screensave.databinding.ActivityWallpaperSetBindingImpl;
import com.lj.screensave.databinding.ActivityWeatherCityBindingImpl;
import com.lj.screensave.databinding.ActivityWebViewBindingImpl;
import com.lj.screensave.databinding.DialogAddAlbumBindingImpl;
import com.lj.screensave.databinding.DialogAgreeBindingImpl;
import com.lj.screensave.databinding.DialogDeleteBindingImpl;
import com.lj.screensave.databinding.DialogPermissionBindingImpl;
import com.lj.screensave.databinding.DialogUpdateBindingImpl;
import com.lj.screensave.databinding.ItemAlbumBindingImpl;
import com.lj.screensave.databinding.ItemCheckBindingImpl;
import com.lj.screensave.databinding.ItemCityBindingImpl;
import com.lj.screensave.databinding.ItemHomeGalleryBindingImpl;
import com.lj.screensave.databinding.ItemImageGalleryBindingImpl;
import com.lj.screensave.databinding.ItemSearchDeviceResultBindingImpl;
import com.lj.screensave.databinding.ItemTimeStyleBindingImpl;

import java.util.Collections;
import java.util.List;

/** Hand-written stand-in for the per-app class that the data binding compiler generates. */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds the 26 layouts this mapper can bind, paired by index with LAYOUT_NAMES, so a new
     * layout must go in at the same position in both arrays.
     */
    private static final int[] LAYOUT_IDS = {
            R.layout.activity_album,
            R.layout.activity_album_detail,
            R.layout.activity_album_set,
            R.layout.activity_connect,
            R.layout.activity_greetings_set,
            R.layout.activity_image_preview,
            R.layout.activity_main,
            R.layout.activity_setting,
            R.layout.activity_splash,
            R.layout.activity_time_set,
            R.layout.activity_time_style,
            R.layout.activity_wallpaper_set,
            R.layout.activity_weather_city,
            R.layout.activity_web_view,
            R.layout.dialog_add_album,
            R.layout.dialog_agree,
            R.layout.dialog_delete,
            R.layout.dialog_permission,
            R.layout.dialog_update,
            R.layout.item_album,
            R.layout.item_check,
            R.layout.item_city,
            R.layout.item_home_gallery,
            R.layout.item_image_gallery,
            R.layout.item_search_device_result,
            R.layout.item_time_style,
    };

    /**
     * Each name is used twice: to build the expected root tag and as the switch key in create, so
     * it must match both exactly.
     */
    private static final String[] LAYOUT_NAMES = {
            "activity_album",
            "activity_album_detail",
            "activity_album_set",
            "activity_connect",
            "activity_greetings_set",
            "activity_image_preview",
            "activity_main",
            "activity_setting",
            "activity_splash",
            "activity_time_set",
            "activity_time_style",
            "activity_wallpaper_set",
            "activity_weather_city",
            "activity_web_view",
            "dialog_add_album",
            "dialog_agree",
            "dialog_delete",
            "dialog_permission",
            "dialog_update",
            "item_album",
            "item_check",
            "item_city",
            "item_home_gallery",
            "item_image_gallery",
            "item_search_device_result",
            "item_time_style",
    };

    /**
     * Linear search over the ids that returns the name at the same index; e.g.
     * R.layout.activity_main sits at index 6, giving "activity_main". The loop is bounded by
     * LAYOUT_IDS, so LAYOUT_NAMES must be at least as long.
     */
    private static String nameOf(int layoutId) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] == layoutId) {
                return LAYOUT_NAMES[i];
            }
        }
        // An id outside the table yields null, which getDataBinder turns into a null result
        // instead of an exception.
        return null;
    }

    /**
     * Callers pass only names from LAYOUT_NAMES, checked non-null first; a switch on a null string
     * would throw NullPointerException, and a name without a case falls to default and gives null.
     */
    private static ViewDataBinding create(String name, DataBindingComponent component, View view) {
        switch (name) {
            case "activity_album":
                return new ActivityAlbumBindingImpl(component, view);
            case "activity_album_detail":
                return new ActivityAlbumDetailBindingImpl(component, view);
            case "activity_album_set":
                return new ActivityAlbumSetBindingImpl(component, view);
            case "activity_connect":
                return new ActivityConnectBindingImpl(component, view);
            case "activity_greetings_set":
                return new ActivityGreetingsSetBindingImpl(component, view);
            case "activity_image_preview":
                return new ActivityImagePreviewBindingImpl(component, view);
            case "activity_main":
                return new ActivityMainBindingImpl(component, view);
            case "activity_setting":
                return new ActivitySettingBindingImpl(component, view);
            case "activity_splash":
                return new ActivitySplashBindingImpl(component, view);
            case "activity_time_set":
                return new ActivityTimeSetBindingImpl(component, view);
            case "activity_time_style":
                return new ActivityTimeStyleBindingImpl(component, view);
            case "activity_wallpaper_set":
                return new ActivityWallpaperSetBindingImpl(component, view);
            case "activity_weather_city":
                return new ActivityWeatherCityBindingImpl(component, view);
            case "activity_web_view":
                return new ActivityWebViewBindingImpl(component, view);
            case "dialog_add_album":
                return new DialogAddAlbumBindingImpl(component, view);
            case "dialog_agree":
                return new DialogAgreeBindingImpl(component, view);
            case "dialog_delete":
                return new DialogDeleteBindingImpl(component, view);
            case "dialog_permission":
                return new DialogPermissionBindingImpl(component, view);
            case "dialog_update":
                return new DialogUpdateBindingImpl(component, view);
            case "item_album":
                return new ItemAlbumBindingImpl(component, view);
            case "item_check":
                return new ItemCheckBindingImpl(component, view);
            case "item_city":
                return new ItemCityBindingImpl(component, view);
            case "item_home_gallery":
                return new ItemHomeGalleryBindingImpl(component, view);
            case "item_image_gallery":
                return new ItemImageGalleryBindingImpl(component, view);
            case "item_search_device_result":
                return new ItemSearchDeviceResultBindingImpl(component, view);
            case "item_time_style":
                return new ItemTimeStyleBindingImpl(component, view);
            default:
                return null;
        }
    }

    /**
     * Binds a single-root layout in three steps: look up the name, check the tag, construct. For
     * R.layout.item_city the name is "item_city", the view's tag must equal "layout/item_city_0",
     * and an ItemCityBindingImpl is returned. An unknown id returns null before the tag is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = nameOf(layoutId);
        if (name == null) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout with an untagged root is treated as an error, not a miss, so it throws
        // rather than returning null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // equals is called on the built string, so a tag that is not a String simply fails the
        // match and is reported with its own value.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return create(name, component, view);
    }

    /**
     * Returns null for every layout id and view array, so this mapper binds nothing through the
     * multi-view path.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Reverse of nameOf: builds each expected tag and compares it with the given one. For
     * "layout/dialog_agree_0" the match is at index 15, so R.layout.dialog_agree is returned; a
     * null tag or no match returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }

    /**
     * Names the binding-variable ids this mapper knows: 0 is "_all" and 1 is "viewModel"; any
     * other id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        switch (id) {
            case 0:
                return "_all";
            case 1:
                return "viewModel";
            default:
                return null;
        }
    }

    /**
     * No other mapper is chained, so lookups end with this table.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
