#!/usr/bin/env python3
"""Build step for the Android side of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that Maven resolved: classes.jar and libs/*.jar into the class output directory,
   res/ into a per-library copy rewritten for Debian's aapt v1 (it lacks AAPT2's newer syntax).
2. Builds a small stub "android" package with the framework attrs/colours newer than framework-res.apk (API 29).
3. Links src/main/res with every library's res (aapt package) into R.java for the app, R classes for each library
   package, and the resource package (.ap_) that Robolectric loads, with the app's and every library's assets;
   writes Robolectric's test_config.properties.
usage: android_res.py <project dir> <build dir> <app package>
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

base, build, app_pkg = sys.argv[1:4]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NS = {"android": "http://schemas.android.com/apk/res/android",
      "app": "http://schemas.android.com/apk/res-auto",
      "tools": "http://schemas.android.com/tools",
      "aapt": "http://schemas.android.com/aapt"}
for p, u in NS.items():
    ET.register_namespace(p, u)
A = "{%s}" % NS["android"]


def run(cmd, **kw):
    r = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return r.stdout


def read_list(name):
    path = os.path.join(build, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p.endswith(".aar")]


def lib_name(aar):
    return os.path.basename(aar)[:-4]


# ---------------------------------------------------------------- 1. unpack AARs
def unpack(aars, classes_dir, stamp_name):
    aar_dir = os.path.join(build, "aar")
    stamp = os.path.join(build, stamp_name)
    key = hashlib.sha1("\n".join(aars).encode()).hexdigest()
    fresh = not (os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(classes_dir))
    libs = []
    for aar in aars:
        out = os.path.join(aar_dir, lib_name(aar))
        with zipfile.ZipFile(aar) as z:
            if fresh or not os.path.isdir(out):
                shutil.rmtree(out, ignore_errors=True)
                z.extractall(out)
        manifest = os.path.join(out, "AndroidManifest.xml")
        pkg = ET.parse(manifest).getroot().get("package") if os.path.exists(manifest) else None
        libs.append((lib_name(aar), out, pkg))
        if fresh:
            jars = [os.path.join(out, "classes.jar")]
            libdir = os.path.join(out, "libs")
            if os.path.isdir(libdir):
                jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as j:
                        for n in j.namelist():
                            if n.endswith(".class") and not n.startswith("META-INF/"):
                                j.extract(n, classes_dir)
                            elif (n.startswith("META-INF/services/") and not n.endswith("/")) or n.endswith(".kotlin_module"):
                                j.extract(n, classes_dir)
    if fresh:
        os.makedirs(os.path.dirname(stamp), exist_ok=True)
        open(stamp, "w").write(key)
    return libs


# ---------------------------------------------------------------- 2. rewrite library res for aapt v1
def fix_values(root, macros):
    changed = False
    for el in list(root):
        if el.tag == "macro":
            root.remove(el); changed = True
        elif el.tag == "id":
            el.tag = "item"; el.set("type", "id"); changed = True
        elif el.tag == "declare-styleable":
            seen = set()
            for attr in list(el):
                n = attr.get("name")
                if n in seen:
                    el.remove(attr); changed = True; continue
                seen.add(n)
                if n and n.startswith("android:") and attr.get("format") is not None:
                    del attr.attrib["format"]; changed = True
        elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"; el.set("type", "dimen"); el.set("format", "fraction"); changed = True
    return changed


def expand_macros(text, macros):
    for _ in range(5):
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def extract_inline(path, tree, counter):
    """Moves <aapt:attr name="android:x"><drawable/></aapt:attr> into files of their own."""
    changed = False
    parents = {c: p for p in tree.iter() for c in p}
    tag = "{%s}attr" % NS["aapt"]
    for el in list(tree.iter()):
        if el.tag != tag:
            continue
        parent = parents[el]
        child = list(el)[0]
        counter[0] += 1
        name = "%s__inline_%d" % (os.path.splitext(os.path.basename(path))[0], counter[0])
        out = os.path.join(os.path.dirname(os.path.dirname(path)), "drawable", name + ".xml")
        os.makedirs(os.path.dirname(out), exist_ok=True)
        ET.ElementTree(child).write(out, encoding="utf-8", xml_declaration=True)
        attr = el.get("name")
        prefix, local = attr.split(":")
        parent.set("{%s}%s" % (NS[prefix], local), "@drawable/" + name)
        parent.remove(el)
        changed = True
    return changed


def copy_res(libs):
    res_root = os.path.join(build, "aar-res")
    dirs = []
    for name, out, pkg in libs:
        src = os.path.join(out, "res")
        if not os.path.isdir(src) or not os.listdir(src):
            continue
        dst = os.path.join(res_root, name)
        dirs.append(dst)
        if os.path.exists(dst + ".done"):
            continue
        shutil.rmtree(dst, ignore_errors=True)
        shutil.copytree(src, dst)
        macros, ids = {}, set()
        for d in os.listdir(dst):
            if d.startswith("values"):
                for f in os.listdir(os.path.join(dst, d)):
                    for el in ET.parse(os.path.join(dst, d, f)).getroot():
                        if el.tag == "macro":
                            macros[el.get("name")] = (el.text or "").strip()
        counter = [0]
        for d in sorted(os.listdir(dst)):
            for f in sorted(os.listdir(os.path.join(dst, d))):
                p = os.path.join(dst, d, f)
                if not f.endswith(".xml"):
                    continue
                text = open(p, encoding="utf-8").read()
                ids.update(re.findall(r'"@\+?id/([\w.]+)"', text))
                new = expand_macros(text, macros) if "@macro/" in text else text
                if new != text:
                    open(p, "w", encoding="utf-8").write(new)
                tree = ET.parse(p)
                if d.startswith("values"):
                    changed = fix_values(tree.getroot(), macros)
                else:
                    changed = extract_inline(p, tree.getroot(), counter)
                if changed:
                    tree.write(p, encoding="utf-8", xml_declaration=True)
        if ids:
            os.makedirs(os.path.join(dst, "values"), exist_ok=True)
            with open(os.path.join(dst, "values", "zz_aar_ids.xml"), "w") as fh:
                fh.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
        open(dst + ".done", "w").write("")
    return dirs


# ---------------------------------------------------------------- 3. framework stub for names newer than API 29
def framework_stub():
    stub = os.path.join(build, "android-stub", "android-stub.apk")
    if os.path.exists(stub):
        return stub
    android_all = open(os.path.join(build, "android-all.txt")).read().strip()
    have = set()
    for line in run(["aapt", "dump", "resources", FRAMEWORK]).splitlines():
        m = re.match(r"\s*spec resource 0x[0-9a-f]+ android:\^?(\w+?)(?:-private)?/(\w+):", line)
        if m:
            have.add((m.group(1), m.group(2)))
    missing = []
    for rtype in ("attr", "color"):
        out = subprocess.run(["javap", "-constants", "-cp", android_all, "android.R$" + rtype],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r"public static final int (\w+) = (-?\d+);", out):
            if (rtype, m.group(1)) not in have:
                missing.append((rtype, m.group(1), int(m.group(2)) & 0xffffffff))
    d = os.path.dirname(stub)
    res = os.path.join(d, "res", "values")
    os.makedirs(res, exist_ok=True)
    body, public = [], []
    for rtype, name, rid in missing:
        if rtype == "attr":
            body.append('  <attr name="%s"/>' % name)
        elif rtype == "color":
            body.append('  <color name="%s">#ff000000</color>' % name)
        elif rtype == "dimen":
            body.append('  <dimen name="%s">0dp</dimen>' % name)
        elif rtype == "style":
            body.append('  <style name="%s"/>' % name)
        elif rtype == "string":
            body.append('  <string name="%s">%s</string>' % (name, name))
        elif rtype == "integer":
            body.append('  <integer name="%s">0</integer>' % name)
        elif rtype == "bool":
            body.append('  <bool name="%s">false</bool>' % name)
        elif rtype in ("id", "drawable"):
            body.append('  <item type="%s" name="%s">%s</item>' % (rtype, name, "" if rtype == "id" else "#00000000"))
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, rid))
    with open(os.path.join(res, "values.xml"), "w") as fh:
        fh.write("<resources>\n" + "\n".join(body) + "\n</resources>\n")
    with open(os.path.join(res, "public.xml"), "w") as fh:
        fh.write("<resources>\n" + "\n".join(public) + "\n</resources>\n")
    with open(os.path.join(d, "AndroidManifest.xml"), "w") as fh:
        fh.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run(["aapt", "package", "-f", "-x", "-M", os.path.join(d, "AndroidManifest.xml"), "-S", os.path.join(d, "res"),
         "-I", FRAMEWORK, "-F", stub])
    return stub


# ---------------------------------------------------------------- 4. link, R classes, Robolectric config
def parse_symbols(path):
    symbols = {}
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(pkg, entries, gen):
    by_type = {}
    for (rtype, name), (jtype, value) in sorted(entries.items()):
        by_type.setdefault(rtype, []).append((jtype, name, value))
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "R.java"), "w") as fh:
        fh.write("/* Generated by build/android_res.py from aapt's symbols. */\npackage %s;\n\npublic final class R {\n" % pkg)
        for rtype in sorted(by_type):
            fh.write("  public static final class %s {\n" % rtype)
            for jtype, name, value in by_type[rtype]:
                if jtype == "int[]":
                    fh.write("    public static final int[] %s = %s;\n" % (name, value))
                else:
                    fh.write("    public static final int %s = %s;\n" % (name, value))
            fh.write("  }\n")
        fh.write("}\n")


def main():
    classes = os.path.join(build, "classes")
    libs = unpack(read_list("aars.txt"), classes, "aar-classes.stamp")
    unpack([a for a in read_list("aars-test.txt") if a not in read_list("aars.txt")],
           os.path.join(build, "test-classes"), "aar-test-classes.stamp")
    res_dirs = copy_res(libs)
    stub = framework_stub()
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    symbols_dir = os.path.join(build, "r-symbols")
    os.makedirs(symbols_dir, exist_ok=True)
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    ap = os.path.join(build, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", stub, "-I", FRAMEWORK, "-J", gen,
           "--output-text-symbols", symbols_dir, "-F", ap]
    app_res = os.path.join(base, "src", "main", "res")
    for d in [app_res] + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    # The app's assets with every library's, as an Android build merges them; where two hold the same path,
    # aapt keeps the file of the first -A, so the app's come first.
    for d in [os.path.join(base, "src", "main", "assets")] + [os.path.join(out, "assets") for _, out, _ in libs]:
        if os.path.isdir(d):
            cmd += ["-A", d]
    run(cmd)
    symbols = parse_symbols(os.path.join(symbols_dir, "R.txt"))
    packages = {}
    for name, out, pkg in libs:
        rtxt = os.path.join(out, "R.txt")
        if pkg and pkg != app_pkg and os.path.exists(rtxt):
            packages.setdefault(pkg, set()).update(parse_symbols(rtxt).keys())
    for pkg, keys in packages.items():
        write_r(pkg, {k: symbols[k] for k in keys if k in symbols}, gen)
    cfg_dir = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (manifest, ap, app_pkg))


main()
