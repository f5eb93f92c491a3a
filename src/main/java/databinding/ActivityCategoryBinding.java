/*
 * Inflates the category layout and looks up its views once, handing them out as final fields:
 * eight headers typed as plain View and nine RecyclerViews for the animation lists. Construction
 * goes only through inflate, which builds the tree and passes its LinearLayout root to the private
 * constructor; getRoot then returns that same tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.batterycharging.charginganimationtheme.micro.R;

/** View binding of res/layout/activity_category.xml, written by hand as the build has no generator. */
public final class ActivityCategoryBinding {
    /**
     * The inflated tree itself; every field below is a view found inside it.
     */
    private final LinearLayout rootView;
    /**
     * Typed as View, so any widget with this id is accepted without a cast.
     */
    public final View back;
    public final View popularHeader;
    public final View technologyHeader;
    public final View sillyHeader;
    public final View chargerHeader;
    public final View trendingHeader;
    public final View uniqueHeader;
    public final View borderHeader;
    public final RecyclerView animationRecycler;
    public final RecyclerView secondaryRecycler;
    public final RecyclerView animation4Recycler;
    public final RecyclerView animation5Recycler;
    public final RecyclerView trendingRecycler;
    public final RecyclerView uniqueRecycler;
    public final RecyclerView primaryRecycler;
    public final RecyclerView categoryAnimation2Recycler;
    public final RecyclerView categoryAnimationRecycler;

    /**
     * Each findViewById runs once here; an id missing from the layout leaves its field null rather
     * than failing.
     */
    private ActivityCategoryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.back = rootView.findViewById(R.id.back);
        this.popularHeader = rootView.findViewById(R.id.popularHeader);
        this.technologyHeader = rootView.findViewById(R.id.technologyHeader);
        this.sillyHeader = rootView.findViewById(R.id.sillyHeader);
        this.chargerHeader = rootView.findViewById(R.id.chargerHeader);
        this.trendingHeader = rootView.findViewById(R.id.trendingHeader);
        this.uniqueHeader = rootView.findViewById(R.id.uniqueHeader);
        this.borderHeader = rootView.findViewById(R.id.borderHeader);
        this.animationRecycler = rootView.findViewById(R.id.animationRecycler);
        this.secondaryRecycler = rootView.findViewById(R.id.secondaryRecycler);
        this.animation4Recycler = rootView.findViewById(R.id.animation4Recycler);
        this.animation5Recycler = rootView.findViewById(R.id.animation5Recycler);
        this.trendingRecycler = rootView.findViewById(R.id.trendingRecycler);
        this.uniqueRecycler = rootView.findViewById(R.id.uniqueRecycler);
        this.primaryRecycler = rootView.findViewById(R.id.primaryRecycler);
        this.categoryAnimation2Recycler = rootView.findViewById(R.id.categoryAnimation2Recycler);
        this.categoryAnimationRecycler = rootView.findViewById(R.id.categoryAnimationRecycler);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller decides where the root goes;
     * the cast needs the layout's top element to be a LinearLayout, else a ClassCastException is
     * thrown.
     */
    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        return new ActivityCategoryBinding((LinearLayout) inflater.inflate(R.layout.activity_category, null, false));
    }
}
