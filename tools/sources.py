#!/usr/bin/env python3
"""Links the sources that the build compiles: every .kt and .java file under
src/main/java except those on left-out.tsv (path TAB reason), into one folder
that kotlinc and javac read (pom.xml's sourceDirectory).
Usage: sources.py PROJECT_DIR OUT_DIR"""
import os
import sys

root, out = sys.argv[1], sys.argv[2]
left_out = set()
with open(os.path.join(root, "left-out.tsv"), encoding="utf-8") as f:
    for line in f:
        if line.strip() and not line.startswith("#") and not line.startswith("path\t"):
            left_out.add(line.split("\t", 1)[0])
src = os.path.join(root, "src/main/java")
wanted = set()
for d, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(d, name), root)
        if name.endswith((".kt", ".java")) and rel not in left_out:
            wanted.add(os.path.relpath(os.path.join(d, name), src))
have = set()
for d, _, files in os.walk(out):
    for name in files:
        have.add(os.path.relpath(os.path.join(d, name), out))
for rel in have - wanted:
    os.remove(os.path.join(out, rel))
for rel in wanted - have:
    dst = os.path.join(out, rel)
    os.makedirs(os.path.dirname(dst), exist_ok=True)
    os.symlink(os.path.join(src, rel), dst)
print(f"sources: {len(wanted)} files built, {len(left_out)} left out")
