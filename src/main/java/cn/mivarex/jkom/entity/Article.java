package cn.mivarex.jkom.entity;

/**
 * An article of the discovery tab.
 */
public class Article {
}
