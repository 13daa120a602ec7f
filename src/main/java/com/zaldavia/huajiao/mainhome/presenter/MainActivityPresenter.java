package com.zaldavia.huajiao.mainhome.presenter;

import com.zaldavia.huajiao.mainhome.contract.MainActivityContract;

/**
 * 契约没有声明方法：配置加载、页面和底部导航切换都在 MainActivity 里
 */
public class MainActivityPresenter extends MainActivityContract.Presenter {

}
