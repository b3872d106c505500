#!/usr/bin/env python3
"""Resolve Android/Kotlin dependencies the way Gradle does and write them,
flattened, into pom.xml.

Why: androidx poms were written for Gradle. Under Maven they (a) ask for
conflicting hard ranges such as [2.8.5] ("Could not resolve version
conflict"), (b) are mediated "nearest wins", so older versions can win, and
(c) often reference an AAR-only artifact without <type>aar</type>, so Maven
looks for a .jar that does not exist. This tool:
  1. reads the top-level coordinates from deps.txt (lines: SCOPE G:A:V),
  2. walks their poms (local repo first, else the remote repository named by MAVEN_REPO_URL),
     taking for every groupId:artifactId the HIGHEST version asked anywhere
     (fixpoint, like Gradle), honouring exclusions, skipping test/provided/
     optional deps; org.jetbrains.kotlin:* is pinned to ${kotlin.version},
  3. picks the real file type (aar when the artifact is an AAR),
  4. rewrites the block between <!-- BEGIN locked deps --> and
     <!-- END locked deps --> in pom.xml: every artifact listed once, with an
     exclusion of *:* so Maven itself resolves nothing transitively.
Scope: compile if reachable from a compile root, else test.

Usage: python3 tools/lock-deps.py [deps.txt] [pom.xml]
"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET
from collections import defaultdict

REPO = os.path.expanduser("~/.m2/repository")
CENTRAL = os.environ.get("MAVEN_REPO_URL", "https://repo1.maven.org/maven2")  # the remote repository that mvn downloads from (mvn help:effective-settings)
NS = "{http://maven.apache.org/POM/4.0.0}"
KOTLIN_GROUP = "org.jetbrains.kotlin"


def rel(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


_poms = {}
def load_pom(g, a, v):
    key = (g, a, v)
    if key not in _poms:
        local = os.path.join(REPO, rel(g, a, v, "pom"))
        data = None
        if os.path.exists(local):
            data = open(local, "rb").read()
        else:
            try:
                data = urllib.request.urlopen(f"{CENTRAL}/{rel(g, a, v, 'pom')}", timeout=60).read()
            except Exception as e:
                print(f"warning: no pom for {g}:{a}:{v}: {e}", file=sys.stderr)
        _poms[key] = ET.fromstring(data) if data else None
    return _poms[key]


_exists = {}
def exists(g, a, v, ext):
    key = (g, a, v, ext)
    if key not in _exists:
        if os.path.exists(os.path.join(REPO, rel(g, a, v, ext))):
            _exists[key] = True
        else:
            try:
                urllib.request.urlopen(urllib.request.Request(
                    f"{CENTRAL}/{rel(g, a, v, ext)}", method="HEAD"), timeout=60)
                _exists[key] = True
            except Exception:
                _exists[key] = False
    return _exists[key]


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


def subst(s, props):
    for _ in range(5):
        s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        if s2 == s:
            break
        s = s2
    return s


_models = {}
def model(g, a, v):
    """Effective pom, reduced to what resolution needs: properties,
    managed versions (parents and imported BOMs included) and dependencies
    (inherited from parents too)."""
    key = (g, a, v)
    if key in _models:
        return _models[key]
    _models[key] = {"props": {}, "managed": {}, "deps": [], "own_managed": []}
    root = load_pom(g, a, v)
    if root is None:
        return _models[key]
    props, managed, deps = {}, {}, []
    par = root.find(NS + "parent")
    if par is not None:
        pm = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        props.update(pm["props"])
        managed.update(pm["managed"])
        deps.extend(pm["deps"])
    pe = root.find(NS + "properties")
    for c in (pe if pe is not None else []):
        if isinstance(c.tag, str):
            props[c.tag.replace(NS, "")] = (c.text or "").strip()
    props.update({"project.version": v, "project.groupId": g, "pom.version": v,
                  "version": v, "project.artifactId": a})
    own_managed = []
    dm = root.find(NS + "dependencyManagement")
    dms = dm.find(NS + "dependencies") if dm is not None else None
    for d in (dms.findall(NS + "dependency") if dms is not None else []):
        dg, da = subst(text(d, "groupId") or "", props), subst(text(d, "artifactId") or "", props)
        dv = subst(text(d, "version") or "", props)
        if text(d, "scope") == "import":
            managed.update(model(dg, da, dv)["managed"])
        elif dv and "$" not in dv:
            managed[(dg, da)] = dv
            own_managed.append((dg, da, version_of_spec(dv)))
    dd = root.find(NS + "dependencies")
    for d in (dd.findall(NS + "dependency") if dd is not None else []):
        scope = text(d, "scope") or "compile"
        if scope in ("test", "provided", "system", "import") or text(d, "optional") == "true":
            continue
        dg, da = subst(text(d, "groupId"), props), subst(text(d, "artifactId"), props)
        dv = text(d, "version")
        dv = subst(dv, props) if dv else managed.get((dg, da))
        dv = version_of_spec(dv) if dv else None
        if not dv or "$" in dv:
            print(f"warning: {g}:{a}:{v}: no version for {dg}:{da}", file=sys.stderr)
            continue
        excl = set()
        ex = d.find(NS + "exclusions")
        for e in (ex.findall(NS + "exclusion") if ex is not None else []):
            excl.add((text(e, "groupId"), text(e, "artifactId")))
        deps.append((dg, da, dv, text(d, "type") or "jar", frozenset(excl)))
    _models[key] = {"props": props, "managed": managed, "deps": deps, "own_managed": own_managed}
    return _models[key]


def version_of_spec(spec):
    spec = spec.strip()
    if spec[:1] in "[(":
        parts = [x.strip() for x in spec.strip("[]()").split(",") if x.strip()]
        return parts[-1] if parts else None
    return spec


def vkey(v):
    m = re.match(r"^([0-9.]+)(.*)$", v)
    nums = [int(x) for x in m.group(1).strip(".").split(".") if x] if m else [0]
    q = (m.group(2) if m else v).lower().lstrip("-.")
    rank = 4
    for i, w in enumerate(["dev", "alpha", "beta", "rc"]):
        if q.startswith(w):
            rank = i
    qn = [int(x) for x in re.findall(r"\d+", q)] if rank < 4 else []
    nums += [0] * (4 - len(nums))
    return (nums, rank, qn)


def deps_of(g, a, v):
    return model(g, a, v)["deps"]


def constraints_of(g, a, v):
    """A pom's own <dependencyManagement> (Gradle publishes its version
    constraints there, e.g. 'all lifecycle-* at 2.8.7'): floors for those
    artifacts if they are in the graph at all."""
    return model(g, a, v)["own_managed"]


def excluded(g, a, excl):
    return any((eg in ("*", g)) and (ea in ("*", a)) for eg, ea in excl)


def resolve(roots, floors, pins, excludes):
    selected = {}
    while True:
        asks = defaultdict(set)
        cons = defaultdict(set)
        scopes = defaultdict(set)
        types = defaultdict(set)
        seen = set()

        def walk(g, a, v_asked, t, scope, excl):
            asks[(g, a)].add(v_asked)
            types[(g, a)].add(t)
            scopes[(g, a)].add(scope)
            v = selected.get((g, a))
            if v is None:  # first round: the asked version, raised to a BOM floor
                v = max([v_asked] + ([floors[(g, a)]] if (g, a) in floors else []), key=vkey)
            if (g, a, v, scope) in seen:
                return
            seen.add((g, a, v, scope))
            for cg, ca, cv in constraints_of(g, a, v):
                cons[(cg, ca)].add(cv)
            for dg, da, dv, dt, dex in deps_of(g, a, v):
                if (dg, da) not in excludes and not excluded(dg, da, excl):
                    walk(dg, da, dv, dt, scope, excl | dex)

        for scope, g, a, v in roots:
            walk(g, a, v, "jar", scope, frozenset())
        new = {}
        for ga, vs in asks.items():
            best = max(vs | cons.get(ga, set()), key=vkey)
            if ga in floors and vkey(floors[ga]) > vkey(best):
                best = floors[ga]
            new[ga] = pins.get(ga, best)
        if new == selected:
            return selected, scopes, types, asks
        selected = new


def main():
    deps_file = sys.argv[1] if len(sys.argv) > 1 else "deps.txt"
    pom_file = sys.argv[2] if len(sys.argv) > 2 else "pom.xml"
    roots, floors, pins, excludes = [], {}, {}, set()
    for line in open(deps_file):
        line = line.split("#")[0].strip()
        if not line:
            continue
        kind, coord = line.split()
        if kind == "exclude":       # never take this artifact
            excludes.add(tuple(coord.split(":")[:2]))
            continue
        g, a, v = coord.split(":")
        if kind == "platform":      # a BOM: its versions are floors
            bom = load_pom(g, a, v)
            for e in bom.find(NS + "dependencyManagement").find(NS + "dependencies"):
                floors[(text(e, "groupId"), text(e, "artifactId"))] = text(e, "version")
        elif kind == "pin":         # force this exact version
            pins[(g, a)] = v
        else:                       # compile | test
            roots.append((kind, g, a, v))
    selected, scopes, types, asks = resolve(roots, floors, pins, excludes)
    lines = []
    for (g, a) in sorted(selected):
        v = selected[(g, a)]
        scope = "compile" if "compile" in scopes[(g, a)] else "test"
        if g == KOTLIN_GROUP:
            if not exists(g, a, v, "jar"):
                continue  # e.g. kotlin-stdlib-common: metadata-only in 2.x
            v = "${kotlin.version}"
            t = "jar"
        else:
            root = load_pom(g, a, v)
            packaging = (text(root, "packaging") if root is not None else None) or "jar"
            if packaging == "pom":
                continue
            if exists(g, a, v, "aar") and (packaging == "aar" or "aar" in types[(g, a)]
                                           or not exists(g, a, v, "jar")):
                t = "aar"
            elif exists(g, a, v, "jar"):
                t = "jar"
            else:
                print(f"warning: {g}:{a}:{v} has neither .jar nor .aar; skipped", file=sys.stderr)
                continue
        asked = sorted(asks[(g, a)], key=vkey)
        note = f" <!-- asked {', '.join(asked)} -->" if len(asked) > 1 else ""
        lines.append(
            f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
            f"<version>{v}</version>" + (f"<type>{t}</type>" if t != "jar" else "")
            + (f"<scope>{scope}</scope>" if scope != "compile" else "")
            + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
            "</exclusion></exclusions></dependency>" + note)
    block = "\n".join(lines)
    pom = open(pom_file).read()
    pat = re.compile(r"(<!-- BEGIN locked deps[^>]*-->).*?(\n[ \t]*<!-- END locked deps -->)", re.S)
    if not pat.search(pom):
        sys.exit("pom.xml has no <!-- BEGIN locked deps --> ... <!-- END locked deps --> block")
    new = pat.sub(lambda m: m.group(1) + "\n" + block + m.group(2), pom)
    open(pom_file, "w").write(new)
    print(f"{len(lines)} dependencies written to {pom_file}", file=sys.stderr)


if __name__ == "__main__":
    main()
