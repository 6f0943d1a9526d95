package app.ui.base;

import f.p.m_2;

/**
 * 界面的基本接口
 */

public interface BaseView extends m_2 {

}
