package cn.mivarex.jkom;

import cn.mivarex.jkom.base.BaseActivity;

public class BuyActivity extends BaseActivity {
}
