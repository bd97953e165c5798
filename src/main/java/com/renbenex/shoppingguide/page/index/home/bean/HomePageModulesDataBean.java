package com.renbenex.shoppingguide.page.index.home.bean;

/**
 * One entry of a home page module's data list; no page reads its fields.
 */
public class HomePageModulesDataBean {
}
