// Stand-in for the LayaAir APK updater: with no update server here, it answers at once that no
// newer APK exists (1), so the game goes on.
package layaair.autoupdateversion;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "no newer APK");
        callback.onReceiveValue(1);
    }
}
