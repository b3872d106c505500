#!/usr/bin/env python3
"""git merge driver for left-out.tsv: a path stays left out only while every side still lists it
(the list only shrinks); a changed reason from either side wins. Usage: %O %A %B"""
import sys
base, ours, theirs = (open(p, encoding="utf-8").read().splitlines() for p in sys.argv[1:4])
def rows(lines):
    return {l.split("\t", 1)[0]: l for l in lines if l.strip()}
b, o, t = rows(base), rows(ours), rows(theirs)
keep = {}
for p in set(o) | set(t):
    if (p in b) and (p not in o or p not in t):
        continue  # joined on one side
    lo, lt = o.get(p), t.get(p)
    keep[p] = lt if lo is None or (lo == b.get(p) and lt is not None) else lo
header = [l for l in keep.values() if l.startswith("path\t")]
body = sorted(l for l in keep.values() if not l.startswith("path\t"))
open(sys.argv[2], "w", encoding="utf-8").write("\n".join(header + body) + "\n")
