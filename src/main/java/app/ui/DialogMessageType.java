/*
 * Message categories the DialogService methods take; Question marks a yes or no prompt.
 */
package app.ui;

/**
 * Constant order fixes each ordinal, so inserting or reordering changes ordinal values.
 */
public enum DialogMessageType
{
  Error, 
  Info, 
  Warning, 
  Question, 
  Plain;
}
