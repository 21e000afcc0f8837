package com.mg.aidhzj.cloud;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.manager.bean.ChargeInfo;
import com.mg.aidhzj.utils.CommonConfig;
import com.mg.aidhzj.utils.CommonSetting;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** VIP state, read from the stored VIP status ("1" is VIP); keeps the last product list. */
public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance(Context context) { return INSTANCE; }
    public static VipManager getInstance() { return INSTANCE; }
    public static VipManager with(Context context) { return INSTANCE; }

    public boolean isVip() {
        return "1".equals(CommonSetting.instance().getVipStatus());
    }

    /** Caches the products where readSDCardFileData(getChargeFilePath(), "charge") reads them. */
    public void saveChargeInfos(List<ChargeInfo> list) {
        if (list == null) return;
        try (FileOutputStream out = new FileOutputStream(CommonConfig.getChargeFilePath())) {
            out.write(new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
