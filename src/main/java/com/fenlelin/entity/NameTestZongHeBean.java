package com.fenlelin.entity;

/**
 * The type of NameTestZongHeActivity's ZongHeTests field; nothing reads or writes it yet.
 */
public class NameTestZongHeBean {
}
