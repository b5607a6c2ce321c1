/*
 * Wraps each child layout in a shared toolbar layout and gives child views a top padding based on
 * the toolbar's measured height. setContentView inflates the wrapper, inflates the child into its
 * content frame, makes the toolbar the action bar with an up arrow, and then waits for the first
 * global layout to record the toolbar holder's height. Padding requests that come before that
 * measurement are queued in two parallel lists and applied once the height is known. Later
 * requests are applied at once. Pressing home finishes the activity.
 */
package lt.aldeto.apps.farmiscatalog.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import lt.aldeto.apps.farmiscatalog.R;
import lt.aldeto.apps.farmiscatalog.utils.AdvancedScreenHelper;
import lt.aldeto.apps.farmiscatalog.utils.Methods;

public class BackCatalogActivity extends BaseCatalogActivity {

    /**
     * Frame layout which holds child activity views
     */
    private FrameLayout frame;
    /**
     * Main toolbar layout
     */
    protected Toolbar toolbar;
    /**
     * Toolbar layout with toolbar items
     */
    protected LinearLayout toolbarLayout;
    /**
     * measured toolbar layout height
     */
    protected int toolbarLayoutHeight = -1;

    /**
     * Parallel lists: entry i of waitingForPadding goes with entry i of waitingOnlyToolbar, so
     * they are always added to and cleared together.
     */
    private List<View> waitingForPadding = new ArrayList<>();
    private List<Boolean> waitingOnlyToolbar = new ArrayList<>();

    /**
     * Only this resource overload wraps the child. super.setContentView(tempLayout) reaches
     * BaseCatalogActivity's View overload, so the wrapper, not the child, is recorded as the root
     * view.
     */
    @Override
    public void setContentView(int layoutResID) {
        // top level contents
        RelativeLayout tempLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.lt_aldeto_catalogui_back_toolbar, null);
        // a holder from a child content for this
        frame = tempLayout.findViewById(R.id.content_frame);
        // inflate the actual content
        getLayoutInflater().inflate(layoutResID, frame, true);
        // initialize the content
        super.setContentView(tempLayout);
        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null){
            setSupportActionBar(toolbar);
            // After setSupportActionBar with a non-null toolbar, the support action bar exists.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbarLayout = findViewById(R.id.holder_actionBar);
        // The listener removes itself after the first layout, so the height is measured only once,
        // and later size changes of the toolbar holder do not update toolbarLayoutHeight.
        toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A non-negative value switches setTopPaddingByToolbar from queueing to applying
                // padding at once.
                toolbarLayoutHeight = toolbarLayout.getHeight();
                for(int i=0; i<waitingForPadding.size(); i++){
                    setPadding(waitingForPadding.get(i), waitingOnlyToolbar.get(i));
                }
                waitingForPadding.clear();
                waitingOnlyToolbar.clear();
                toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        else{
            return super.onOptionsItemSelected(item);
        }
    }

    protected void showBackArrow(boolean flag){
        getSupportActionBar().setDisplayHomeAsUpEnabled(flag);
    }

    /** Get child content holder layout */
    public FrameLayout getFrame() {
        return frame;
    }

    /** Get toolbar holder layout */
    public View getToolbarLayout() {
        return toolbarLayout;
    }

    /** Find and init toolbar */
    protected void addToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null)
            setSupportActionBar(toolbar);
    }

    /** Get the height of a toolbar / top bar */
    public int getToolbarHeight() {
        // first method to get the height of a toolbar
        int height = 0;
        // A toolbar that is missing or not yet laid out has height 0, so the helper's value is
        // used instead.
        if(toolbar != null && toolbar.getHeight() > 0){
            height = toolbar.getHeight();
        }
        // second method
        else{
            height = Methods.getToolbarHeight(this);
        }
        return height;
    }

    /** Get custom toolbar */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Access and set header layout */
    public void setHeader(View view){
        LinearLayout holder = findViewById(R.id.holder_header);
        // Any earlier header view is replaced, so at most one header stays in the holder.
        holder.removeAllViews();
        holder.addView(view);
    }

    /**
     * While the height is still -1 (not yet measured), the request is queued and applied by the
     * layout listener.
     */
    public void setTopPaddingByToolbar(View target, boolean onlyToolbarHeight) {
        if(toolbarLayoutHeight < 0){
            waitingForPadding.add(target);
            waitingOnlyToolbar.add(onlyToolbarHeight);
        }
        else{
            setPadding(target, onlyToolbarHeight);
        }
    }

    protected void removeFrameLayoutBelowRule() {
        ((RelativeLayout.LayoutParams)frame.getLayoutParams()).addRule(RelativeLayout.BELOW, -1);
    }

    /**
     * Left, right and bottom padding are kept, and only the top value changes. With
     * onlyToolbarHeight true, the top padding is the helper's toolbar height. Otherwise it is the
     * holder height minus 7dp. Example: a 200px holder at density 3 gives 200 - 21 = 179px.
     */
    private void setPadding(View target, boolean onlyToolbarHeight){
        if(onlyToolbarHeight){
            target.setPadding(
                    target.getPaddingLeft(),
                    Methods.getToolbarHeight(this),
                    target.getPaddingRight(),
                    target.getPaddingBottom()
            );
        }
        else{
            // This reads the holder's current height rather than the stored toolbarLayoutHeight.
            // When called from the layout listener, the two are the same.
            target.setPadding(
                    target.getPaddingLeft(),
                    toolbarLayout.getHeight() - AdvancedScreenHelper.dpToPx(7, this),
                    target.getPaddingRight(),
                    target.getPaddingBottom()
            );
        }
    }
}
