/*
 * Four categories that ListAdapter2 gives to rows based on their nearest section header.
 */
package app.list;

public enum Category {
  LEFT, CENTER, RIGHT, DISABLED
}
