#!/usr/bin/env python3
"""Writes target/excludes.txt (one source path a line) into pom.xml's compiler excludes,
a folder's whole set as folder/*.java."""
import os, re, collections
root = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
os.chdir(root)
excl = [l.strip() for l in open("target/excludes.txt") if l.strip()]
bydir = collections.defaultdict(list)
for e in excl:
    bydir[os.path.dirname(e)].append(e)
lines = []
for d in sorted(bydir):
    allf = set()
    for base in ("src/main/java", "stubs/src/main/java"):
        if os.path.isdir(os.path.join(base, d)):
            allf |= set(f for f in os.listdir(os.path.join(base, d)) if f.endswith(".java"))
    if len(allf) == len(bydir[d]):
        lines.append(d + "/*.java")
    else:
        lines.extend(sorted(bydir[d]))
pom = open("pom.xml").read()
block = "".join("            <exclude>%s</exclude>\n" % l for l in lines)
pom = re.sub(r"(<!-- EXCLUDES:[^\n]*\n)(.*?)(          </excludes>)", lambda m: m.group(1) + block + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(len(lines), "exclude lines")

texcl = [l.strip() for l in open("target/test-excludes.txt") if l.strip()] if os.path.exists("target/test-excludes.txt") else []
pom = open("pom.xml").read()
block = "".join("            <testExclude>%s</testExclude>\n" % l for l in texcl)
pom = re.sub(r"(<!-- TEST-EXCLUDES:[^\n]*\n)(.*?)(          </testExcludes>)", lambda m: m.group(1) + block + m.group(3), pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(len(texcl), "test exclude lines")
