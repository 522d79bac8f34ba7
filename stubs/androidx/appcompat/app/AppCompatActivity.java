// Stand-in for AndroidX AppCompat, which the reachable registries do not serve: a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
