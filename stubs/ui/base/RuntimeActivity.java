/* Stand-in for the app's UI runtime: the base of its activities. onInit builds the screen, then
 * onLoad and onLoaded fill it; results and permission answers come back under the runtime's names. */
package ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class RuntimeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        onLoad();
        onLoaded();
    }

    public void onInit() {
    }

    public void onLoad() {
    }

    public void onLoaded() {
    }

    public void setLayout(BaseViewPage page) {
        setContentView(page.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultReceived(requestCode, resultCode, data);
    }

    public void onActivityResultReceived(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
