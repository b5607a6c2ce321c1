package lt.aldeto.apps.farmiscatalog.mvpbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lt.aldeto.apps.farmiscatalog.ui.activities.SubscriptionsActivity;

/**
 * Activity side of the presenter pair: it creates its presenter in onCreate and passes on the
 * lifecycle to it. prepareLayout and the presenter's onLayoutReady run once the content view is
 * set.
 */
public abstract class BaseActivity<P extends BaseActivityPresenter<V>, V extends BaseActivityViewInterface>
        extends AppCompatActivity implements BaseActivityViewInterface {

    protected P mPresenter;
    private boolean mLayoutNoBounds = false;

    /**
     * Lets the window draw under the system bars. Call before super.onCreate.
     */
    public void setLayoutNoBounds(boolean noBounds) {
        mLayoutNoBounds = noBounds;
    }

    public abstract P createPresenter();

    public abstract void prepareLayout();

    public abstract Toolbar getToolbar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mLayoutNoBounds) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        mPresenter.onCreate();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        prepareLayout();
        mPresenter.onLayoutReady();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void invokeUpgrade() {
        startActivity(new Intent(this, SubscriptionsActivity.class));
    }
}
