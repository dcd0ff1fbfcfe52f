/*
 * Lets the user pick an image from the gallery or take one with the camera, then decodes it and
 * shows it in an ImageView. A permission request's result routes to getImage() for request code
 * 100 or openCamera() for 101. Each flow starts another activity for a result, and
 * onActivityResult turns the returned or prepared Uri into a file path through
 * RealPathFromUriUtils before showImg decodes it. The camera flow keeps its target Uri in imageUri
 * between openCamera() and the result.
 */
package cn.quarirex.zn.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.quarirex.zn.R;
import cn.quarirex.zn.utils.RealPathFromUriUtils;

import java.util.Arrays;

public class TestImgActivity extends AppCompatActivity {
    String[] mPermissionList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.INTERNET
    };
    /**
     * Request code shared by both gallery intents in getImage(), matched again in
     * onActivityResult.
     */
    public static final int REQUEST_PICK_IMAGE = 11101;
    private ImageView mShowImg;
    /**
     * Set by openCamera() before the camera starts and read back when result 1001 arrives, because
     * the camera writes to this Uri rather than returning the image in the result intent.
     */
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_img_activity);
        mShowImg = findViewById(R.id.imageView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted;
        switch (requestCode){
            case 100:
                // At least two results must be present, and only the first two are checked; any
                // further entries do not affect the outcome.
                granted = grantResults.length > 1
                        && grantResults[0]==PackageManager.PERMISSION_GRANTED
                        && grantResults[1]==PackageManager.PERMISSION_GRANTED;
                Log.e("MainActivity", Arrays.toString(grantResults));
                if(granted){
                    getImage();
                }else {
                    Toast.makeText(this,"请设置必要权限",Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                granted = grantResults.length > 1
                        && grantResults[0]==PackageManager.PERMISSION_GRANTED
                        && grantResults[1]==PackageManager.PERMISSION_GRANTED;
                if(granted){
                    openCamera();
                }else {
                    Toast.makeText(this,"请设置必要权限",Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On a device without any camera nothing happens, with no message shown.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            imageUri = creatImageUri();
            // insert can return null, in which case the camera is not started.
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write into the new MediaStore row.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 1001);
            }
        }
    }

    private Uri creatImageUri() {
        String status = Environment.getExternalStorageState();
        // Uses the external image collection when shared storage is mounted, else the internal
        // one; either way an empty row is inserted and its Uri returned.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    //启动系统Intent调用相册获取照片
    private void getImage() {
        // Before KitKat the generic content picker is used; from KitKat on, the document picker,
        // with CATEGORY_OPENABLE limiting choices to items that can be opened as a stream.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent wrapperIntent = new Intent(Intent.ACTION_GET_CONTENT);
            wrapperIntent.setType("image/*");
            startActivityForResult(wrapperIntent, REQUEST_PICK_IMAGE);
        } else {
            Intent wrapperIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            wrapperIntent.addCategory(Intent.CATEGORY_OPENABLE);
            wrapperIntent.setType("image/*");
            startActivityForResult(wrapperIntent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case REQUEST_PICK_IMAGE:
                    if(data!=null){
                        // The path may be null; Log.e takes no null message, so it is logged as text.
                        String path = RealPathFromUriUtils.getRealPathFromUri(this,data.getData());
                        Log.e("MainActivity",String.valueOf(path));
                        showImg(path);
                    }else {
                        Toast.makeText(this,"图片损坏，请重新选择",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1001:
                    // The result intent is ignored here; the image is read from the Uri prepared
                    // in openCamera().
                    showImg(RealPathFromUriUtils.getRealPathFromUri(this, imageUri));
                    break;
            }
        }

    }

    /**
     * Always asks for all four permissions in mPermissionList under code 101; the camera opens
     * from onRequestPermissionsResult.
     */
    public void openCamera(View v){
        ActivityCompat.requestPermissions(this,mPermissionList,101);
    }
    public void showImg(String path){

        // Decodes at full size; if the file can't be decoded the result is null, which leaves the
        // ImageView with no image.
        Bitmap bm = BitmapFactory.decodeFile(path);
        mShowImg.setImageBitmap(bm);

    }
}
