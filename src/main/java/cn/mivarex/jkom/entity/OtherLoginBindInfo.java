package cn.mivarex.jkom.entity;

/**
 * A third-party identity bound to the account.
 */
public class OtherLoginBindInfo {
}
