package com.velvonex.base.bean;

/**
 * 下单时游戏角色信息
 */
public class Role {
}
