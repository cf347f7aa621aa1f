package cn.mivarex.jkom.fragment;

import cn.mivarex.jkom.base.BaseFragment;

public class DiscoveryFragment extends BaseFragment {
}
