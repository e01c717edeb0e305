// Stand-in for the LayaAir engine (an engine is not rebuilt): it keeps its options, asks the app's
// proxy for its cache folder, logs each step and shows a plain view naming the game it would run.
package layaair.game.Market;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;

public class GameEngine implements IPlugin {
    private static final String TAG = "LayaAir";
    private final Context mContext;
    private final Map<String, String> mOptions = new LinkedHashMap<>();
    private IPluginRuntimeProxy mProxy;
    private TextView mView;

    public GameEngine(Context context) {
        mContext = context;
    }

    @Override
    public void game_plugin_set_runtime_proxy(IPluginRuntimeProxy proxy) {
        mProxy = proxy;
    }

    @Override
    public void game_plugin_set_option(String key, String value) {
        mOptions.put(key, value);
    }

    @Override
    public void game_plugin_init(int version) {
        File cache = new File(mProxy.getCachePath());
        cache.mkdirs();
        Log.i(TAG, "init " + version + " options " + mOptions + " cache " + cache);
        mView = new TextView(mContext);
        mView.setText("LayaAir game " + mOptions.get("gameUrl"));
    }

    @Override
    public View game_plugin_get_view() {
        return mView;
    }

    @Override
    public void game_plugin_onResume() {
        Log.i(TAG, "resume");
    }

    @Override
    public void game_plugin_onPause() {
        Log.i(TAG, "pause");
    }

    @Override
    public void game_plugin_onDestory() {
        Log.i(TAG, "destroy");
    }
}
