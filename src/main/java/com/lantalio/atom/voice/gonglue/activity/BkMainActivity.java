/*
 * Shows one guide, started with a PlanItemBean under the "planitem" extra. A background thread
 * fetches that guide's JSON from the service. The UI thread then stores the overview and bkData
 * and hands the activity to the list container to bind. A failed request or a failed parse of the
 * stream only logs a warning, which leaves both fields null and the list unbound. The container is
 * released when the activity is destroyed.
 */
package com.lantalio.atom.voice.gonglue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lantalio.atom.voice.R;
import com.lantalio.atom.voice.gonglue.model.BkData;
import com.lantalio.atom.voice.gonglue.model.BkOverview;
import com.lantalio.atom.voice.gonglue.model.PlanItemBean;
import com.lantalio.atom.voice.gonglue.view.BkOldElementContainer;
import com.lantalio.atomenv.GlobalEnv;

import java.io.InputStream;
import java.net.URL;

/**
 * 攻略详情页：从服务加载攻略后绑定列表
 */
public class BkMainActivity extends Activity {

    public BkOverview overview;
    public BkData bkData;
    private BkOldElementContainer elementContainer;

    public static void start(Context context, PlanItemBean planItem) {
        Intent intent = new Intent(context, BkMainActivity.class);
        intent.putExtra("planitem", planItem);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atom_voice_bk_main);
        elementContainer = findViewById(R.id.bkList);
        final PlanItemBean planItem = (PlanItemBean) getIntent().getSerializableExtra("planitem");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The plan item's id selects the guide: id 12 requests /bk?id=12 under the service
                // base URL.
                String url = GlobalEnv.getInstance().getHotDogUrl() + "/bk?id=" + planItem.id;
                try (InputStream in = new URL(url).openStream()) {
                    final JSONObject guide = JSON.parseObject(in, JSONObject.class);
                    // The fields are set and the container bound on the UI thread, because views
                    // may only be touched there; bindActivity comes after both assignments.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            overview = guide.getObject("overview", BkOverview.class);
                            bkData = guide.getObject("bkData", BkData.class);
                            elementContainer.bindActivity(BkMainActivity.this);
                        }
                    });
                } catch (Exception e) {
                    Log.w("BkMainActivity", "guide not loaded: " + url, e);
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        elementContainer.release();
        super.onDestroy();
    }
}
