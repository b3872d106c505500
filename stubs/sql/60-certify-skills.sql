-- Skills (app/nav/graph/SkillRepository.kt, app/ui3/SkillScreensKt.kt, app/ui3/SkillsParts.kt): the
-- catalogue's terms, the caller's user_skills (read with term:taxonomy_terms(name,category), written
-- through the outbox: insert, update on term_id, delete on term_id), user_progress, and the RPCs
-- resolve_term, search_terms, recompute_my_score and my_target_roles.

create table if not exists public.taxonomy_terms (
  id         uuid primary key default gen_random_uuid(),
  kind       text not null,
  name       text not null,
  slug       text not null,
  category   text,
  status     text not null default 'approved',
  created_by uuid references auth.users on delete set null,
  created_at timestamptz not null default now(),
  unique (kind, slug)
);
alter table public.taxonomy_terms enable row level security;
create policy taxonomy_terms_read on public.taxonomy_terms for select to authenticated using (true);
grant select on public.taxonomy_terms to authenticated;

create table if not exists public.user_skills (
  user_id          uuid not null references auth.users on delete cascade default auth.uid(),
  term_id          uuid not null references public.taxonomy_terms on delete cascade,
  level            int not null default 2 check (level between 1 and 4),
  years            numeric,
  is_top           boolean not null default false,
  wants_challenges boolean not null default true,
  pulse            int,
  proven_level     int not null default 0,
  challenges_done  int not null default 0,
  source           text not null default 'user',
  updated_at       timestamptz not null default now(),
  primary key (user_id, term_id)
);
alter table public.user_skills enable row level security;
create policy user_skills_own on public.user_skills for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update, delete on public.user_skills to authenticated;

create table if not exists public.user_progress (
  user_id       uuid primary key references auth.users on delete cascade,
  xp            int not null default 0,
  weekly_streak int not null default 0,
  best_streak   int not null default 0,
  badges        jsonb not null default '[]',
  updated_at    timestamptz not null default now()
);
alter table public.user_progress enable row level security;
create policy user_progress_read_own on public.user_progress for select to authenticated using (user_id = auth.uid());
grant select on public.user_progress to authenticated;

create table if not exists public.user_target_roles (
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  term_id    uuid not null references public.taxonomy_terms on delete cascade,
  created_at timestamptz not null default now(),
  primary key (user_id, term_id)
);
alter table public.user_target_roles enable row level security;
create policy user_target_roles_own on public.user_target_roles for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, delete on public.user_target_roles to authenticated;

-- The term of kind p_kind named p_name (any case). A name the catalogue lacks becomes a new term
-- awaiting review (status 'pending'), at most ten a day for each user: past that the answer has no id.
-- A name without a letter or digit is rejected.
create or replace function public.resolve_term(p_kind text, p_name text) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid  uuid := auth.uid();
  v_name text := left(trim(coalesce(p_name, '')), 60);
  v_slug text := trim(both '-' from regexp_replace(lower(left(trim(coalesce(p_name, '')), 60)), '[^a-z0-9]+', '-', 'g'));
  v_term public.taxonomy_terms;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if v_slug = '' then
    return jsonb_build_object('rejected', true, 'name', v_name);
  end if;
  select * into v_term from public.taxonomy_terms
   where kind = p_kind and (lower(name) = lower(v_name) or slug = v_slug) limit 1;
  if not found then
    if (select count(*) from public.taxonomy_terms
         where created_by = v_uid and created_at > now() - interval '1 day') >= 10 then
      return jsonb_build_object('name', v_name);
    end if;
    insert into public.taxonomy_terms (kind, name, slug, status, created_by) values (p_kind, v_name, v_slug, 'pending', v_uid)
    returning * into v_term;
  end if;
  return jsonb_build_object('id', v_term.id, 'name', v_term.name, 'category', v_term.category, 'status', v_term.status);
end $$;

-- Approved terms of kind p_kind whose name contains p_q, names that start with it first; a blank
-- p_q finds none.
create or replace function public.search_terms(p_kind text, p_q text, p_limit int default 8) returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object('id', t.id, 'name', t.name, 'category', t.category)), '[]'::jsonb)
    from (select id, name, category from public.taxonomy_terms
           where kind = p_kind and status = 'approved' and trim(coalesce(p_q, '')) <> ''
             and name ilike '%' || trim(p_q) || '%'
           order by name ilike trim(p_q) || '%' desc, name
           limit least(greatest(coalesce(p_limit, 8), 1), 50)) t
$$;

-- The caller's XP from their skills: 10 a claimed level, 25 a proven one, 5 a challenge done.
create or replace function public.recompute_my_score() returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid uuid := auth.uid();
  v_xp  int;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  select coalesce(sum(level * 10 + proven_level * 25 + challenges_done * 5), 0) into v_xp
    from public.user_skills where user_id = v_uid;
  insert into public.user_progress (user_id, xp) values (v_uid, v_xp)
  on conflict (user_id) do update set xp = excluded.xp, updated_at = now();
  return jsonb_build_object('ok', true, 'xp', v_xp);
end $$;

-- The caller's target roles (com/fenlelix/onecareer/feature/grow/TargetRole): [{role_term_id, name,
-- is_primary, source, readiness: {coverage, band, requirements, skills: [{skill, status, skill_term_id,
-- importance}]}}], the primary first, then in the order they were added. The readiness is
-- my_role_readiness's (stubs/sql/85-role-gap-inputs.sql); its band: ready from 80%, close from 50%,
-- building above 0, starting at 0, unknown for a role that asks for no skills.
create or replace function public.my_target_roles() returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare
  v_out jsonb;
begin
  select coalesce(jsonb_agg(jsonb_build_object('role_term_id', t.id, 'name', t.name, 'is_primary', r.is_primary, 'source', 'user',
           'readiness', jsonb_build_object('coverage', x.rd -> 'coverage',
              'band', case when x.rd ->> 'coverage' is null then 'unknown'
                           when (x.rd ->> 'coverage')::int >= 80 then 'ready'
                           when (x.rd ->> 'coverage')::int >= 50 then 'close'
                           when (x.rd ->> 'coverage')::int > 0 then 'building' else 'starting' end,
              'requirements', jsonb_array_length(x.rd -> 'skills'),
              'skills', coalesce((select jsonb_agg(jsonb_build_object('skill', k ->> 'skill', 'status', k ->> 'status',
                                        'skill_term_id', k ->> 'skill_term_id', 'importance', k ->> 'importance'))
                                    from jsonb_array_elements(x.rd -> 'skills') k), '[]'::jsonb)))
           order by r.is_primary desc, r.created_at), '[]'::jsonb)
    into v_out
    from public.user_target_roles r join public.taxonomy_terms t on t.id = r.term_id,
         lateral (select public.my_role_readiness(t.id) as rd) x
   where r.user_id = auth.uid();
  return v_out;
end $$;
