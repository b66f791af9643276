// Host stand-in: SQL support's scope processor; keeps what resolution hands it.
package com.intellij.sql.psi;

import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.ResolveState;
import java.util.*;

public class SqlScopeProcessor {
  private final String referenceName;
  public final List<DasSymbol> results = new ArrayList<>();

  public SqlScopeProcessor(String referenceName) { this.referenceName = referenceName; }
  public String getReferenceName() { return referenceName; }  // the name resolved, or null to take the reference's text
  public boolean execute(DasSymbol symbol, ResolveState state) { return results.add(symbol); }
}
