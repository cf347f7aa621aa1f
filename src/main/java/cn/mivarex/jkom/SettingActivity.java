package cn.mivarex.jkom;

import cn.mivarex.jkom.base.BaseActivity;

public class SettingActivity extends BaseActivity {
}
