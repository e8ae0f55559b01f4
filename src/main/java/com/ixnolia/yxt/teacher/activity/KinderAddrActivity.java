/*
 * Walks the user through a four-level address pick: province, city, district, street. Provinces
 * load when the screen opens. Each pick stores its ID in KinderFormData, appends the name to
 * kinderAddress and starts the next level's load on a new thread. step records the current level.
 * A street pick returns the joined address under "kinderAddr" with result code 256. A failed load
 * moves step and kinderAddress back one level, and an empty level shows a finish action in the top
 * bar.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.dalbedor.base.BaseActivity;
import com.ixnolia.yxt.teacher.R;
import com.ixnolia.yxt.teacher.adapter.AddressAdapter;
import com.ixnolia.yxt.teacher.adapter.AddressSelectListener;
import com.ixnolia.yxt.teacher.KinderFormData;
import com.ixnolia.yxt.teacher.model.AddressEntry;

import java.util.ArrayList;
import java.util.List;

public class KinderAddrActivity extends BaseActivity implements AddressSelectListener{
    ListView addrListView;
    AddressAdapter addrAdapter;
    /**
     * The five codes are consecutive from 0x100 to 0x104, so step-- in onHandleMessage moves back
     * exactly one level.
     */
    private final int provinceCode = 0x100;
    private final int cityCode = 0x101;
    private final int districtCode = 0x102;
    private final int streetCode = 0x103;
    private final int doneCode = 0x104;

    private int step = 0x100;
    /**
     * The adapter is given this list after every successful load; when it is empty,
     * showFinishButton is called.
     */
    List<AddressEntry> addressList = new ArrayList<AddressEntry>();
    
    /**
     * Names are joined with no separator, e.g. picks "A" then "B" give "AB".
     */
    String kinderAddress = "";
    /**
     * The name of the last pick, taken off kinderAddress again when the next level fails to load.
     */
    private String lastPicked = "";

    private void loadCities(String provinceID) {
        showLoading(getString(R.string.opt_going),20, false, false);
        new Thread(new KinderAddrSearchTask(this,provinceID)).start();
    }

    private void loadDistricts(String cityID) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new KinderAddrDetailLoadTask(this,cityID)).start();
    }

    private void loadStreets(String districtID) {
        showLoading(getString(R.string.opt_going), 20, false, false);
        new Thread(new KinderAddrLoadTask(this,districtID)).start();
    }
    
    private void loadProvinces() {
        showLoading(getString(R.string.opt_going),20, false, false);
        new Thread(new KinderAddrListLoadTask(this)).start();
    }

    @Override
    protected void onLoadingSuccess() {
        addrAdapter.setAddresses(addressList);
        addrAdapter.notifyDataSetChanged();
        if (addressList.size()==0) {
            showFinishButton(); 
        }    
    }

    @Override
    protected void onHandleMessage(Message msg) {
        // A failed load leaves the last level's list showing, so the picks go on at that level.
        if ((msg.what == failKey.hashCode() || msg.what == exceptionKey.hashCode()) && step != provinceCode) {
            step--;
            kinderAddress = kinderAddress.substring(0, kinderAddress.length() - lastPicked.length());
        }
    }

    @Override
    public void onAddressSelected(String addressID,String addressName) {
        // step advances as soon as the next load starts, and goes back if that load fails. Picks
        // made at doneCode fall through every case and do nothing.
        lastPicked = addressName;
        // The ID is written to KinderFormData before the load starts; a failed load leaves it in
        // place until the next pick at that level overwrites it.
        switch(step){
            case provinceCode:
                KinderFormData.setProvinceId(addressID);
                kinderAddress +=addressName;
                loadCities(addressID);
                step = cityCode;
                break;
            case cityCode:
                KinderFormData.setCityId(addressID);
                kinderAddress +=addressName;
                loadDistricts(addressID);
                step = districtCode;
                break;
            case districtCode:
                KinderFormData.setDistrictId(addressID);
                kinderAddress +=addressName;
                loadStreets(addressID);
                step = streetCode;
                break;
            // The street is the last level, so no load starts and the activity returns at once.
            case streetCode:
                KinderFormData.setStreetId(addressID);
                kinderAddress +=addressName;
                step = doneCode;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("kinderAddr",kinderAddress);
                intent.putExtras(bundle);
                // 256 is the same value as 0x100.
                setResult(256,intent);
                finish();
                break;
        }
    }

    /**
     * Replaces both the top-bar right text and the close callback with the confirm action.
     */
    public void showFinishButton() {
        setTopBarRightText("完成");
        setCloseCallback(new KinderAddrConfirmAction(this));
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_kinder_addr);
        setTopBarTitle("园所地址");
        addrListView = (ListView)findViewById(R.id.listView);
        addrAdapter = new AddressAdapter(this);
        addrListView.setAdapter(addrAdapter);
        loadProvinces();
    }
}
