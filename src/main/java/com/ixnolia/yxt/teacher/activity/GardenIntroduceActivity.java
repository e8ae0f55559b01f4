/*
 * Kindergarten introduction screen with three sections, each a KinderShowView tagged with a notice
 * type: "6" for base info, "7" for characteristics and "8" for the style showcase. onCreate fills
 * them with empty placeholders. Each onResume runs GardenInfoLoadTask on a new thread unless the
 * teacher's kindergarten id is "0", and onLoadingSuccess copies introItems into the views.
 * openEditIntro sends a section's content and type to ModifyKinderInfoActivity.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.App;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.model.PhotoPost;
import com.ixnolia.yxt.teacher.view.KinderShowView;

import java.util.ArrayList;
import java.util.List;

public class GardenIntroduceActivity extends BaseActivity {

    KinderShowView baseInfoView;

    KinderShowView characteristicView;

    KinderShowView styleShowView;

    /**
     * Read by position in onLoadingSuccess.
     */
    List<PhotoPost> introItems =new ArrayList<PhotoPost>();

    private void loadIntro(String kinderId) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new GardenInfoLoadTask(this, kinderId)).start();
    }

    @Override
    protected void onLoadingSuccess() {
        // Sections are filled only when exactly three items are present, and the index order is
        // not the display order: index 0 goes to base info, index 2 to characteristics and index 1
        // to the style showcase. Any other count leaves the views as they were.
        if(introItems.size()==3){
            baseInfoView.showData("基本信息",introItems.get(0).getContent(),false,introItems.get(0));
            characteristicView.showData("园所特色",introItems.get(2).getContent(),false,introItems.get(2));
            styleShowView.showData("风采展示",introItems.get(1).getContent(),false,introItems.get(1));
        }
    }

    /**
     * A type other than "6", "7" or "8" adds no extras, yet the editor still opens with an empty
     * bundle.
     */
    public void openEditIntro(String type) {
        Intent intent = new Intent(this,ModifyKinderInfoActivity.class);
        Bundle bundle = new Bundle();
        if(type.equals("6")){
            bundle.putString("content",baseInfoView.getContent());
            bundle.putString("noticeType",type);
        }
        else if(type.equals("7")){
            bundle.putString("content",characteristicView.getContent());
            bundle.putString("noticeType",type);
        }
        else if(type.equals("8")){
            bundle.putString("content",styleShowView.getContent());
            bundle.putString("noticeType",type);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_garden_introduce);
        setTopBarTitle(getString(R.string.garden_introduce));
        baseInfoView = (KinderShowView)findViewById(R.id.kinderShowView_baseData);
        baseInfoView.setNoticeType("6"); //6基本信息
        characteristicView = (KinderShowView)findViewById(R.id.kinderShowView_mien);
        characteristicView.setNoticeType("7");//7园所特色
        styleShowView = (KinderShowView)findViewById(R.id.kinderShowView_feature);
        styleShowView.setNoticeType("8");//8风采展示
        baseInfoView.showData("基本信息","",false,new PhotoPost());
        characteristicView.showData("园所特色","",false,new PhotoPost());
        styleShowView.showData("风采展示","",false,new PhotoPost());
    }

    /**
     * Loads the sections on opening and again on coming back from the editor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // An id of "0" skips the load and leaves the placeholders showing.
        if("0".equals(App.teacher.getKinderId())){
            return ;
        }
        loadIntro(App.teacher.getKinderId());
    }
}
